/*
 * Shows the unused coupon count with the 张 suffix in MyCenterView and stores the same count in the
 * shared user info. Success and error both finish with listView.onRefreshComplete, and errors go
 * to HttpCallback's handler first.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UnUsedCouponVo;

/**
 * 未使用优惠券回调函数回调.
 * 
 */
class UnusedCouponCallback extends HttpCallback<UnUsedCouponVo> {

    /** The center view. */
    final MyCenterView centerView;

    /**
     * 构造函数.
     * 
     * @param myCenterView
     *            the my center view
     * @param baseActivity
     *            the activity
     */
    UnusedCouponCallback(MyCenterView myCenterView, BaseActivity baseActivity) {
        super(baseActivity);
        this.centerView = myCenterView;
    }

    @Override
    public void onSuccess(UnUsedCouponVo arg0) {
        // A count parsing above zero is shown and stored as sent, e.g. 2 shows 2张; a null response
        // or 0 shows 0张 and stores 0.
        if (arg0 != null && CommonUtil.parseCleanDouble(arg0.getCount()) > 0) {
            centerView.tv_couponcount.setText(arg0.getCount() + "张");
            UserInfoUtil.getUserinfo().setUnuseCoupons(arg0.getCount());
        } else {
            centerView.tv_couponcount.setText("0" + "张");
            UserInfoUtil.getUserinfo().setUnuseCoupons("0");
        }
        centerView.listView.onRefreshComplete();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        centerView.listView.onRefreshComplete();

    }
}
