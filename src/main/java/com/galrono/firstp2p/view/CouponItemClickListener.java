package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.vo.InviteCouponsVo;

/**
 * 邀请码列表项的点击监听器，回传所选邀请码并关闭弹出窗口。
 *
 */
class CouponItemClickListener implements View.OnClickListener {

    /** The adapter. */
    final InviteCouponsDialog.CouponListAdapter adapter;

    /** The coupon. */
    final InviteCouponsVo coupon;

    /**
     * Instantiates a new coupon item click listener.
     *
     * @param timeCouponListAdapter
     *            the coupon list adapter
     * @param coupon
     *            the coupon
     */
    CouponItemClickListener(InviteCouponsDialog.CouponListAdapter timeCouponListAdapter, InviteCouponsVo coupon) {
        this.adapter = timeCouponListAdapter;
        this.coupon = coupon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Reports status 0 with the chosen coupon; the dialog is dismissed even when no callback
        // is set.
        if (adapter.dialog.callback != null) {
            adapter.dialog.callback.onResult(0, coupon);
        }
        adapter.dialog.dismiss();
    }
}
