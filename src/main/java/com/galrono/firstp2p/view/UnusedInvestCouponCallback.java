/*
 * Shows the unused investment coupon count with the 张 suffix in MyCenterView, without touching
 * user info. Both paths then call listView.onRefreshComplete, errors after HttpCallback's own
 * handling.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UnUsedInvestCouponVo;

/**
 * 未使用理财券回调函数回调.
 * 
 */
class UnusedInvestCouponCallback extends HttpCallback<UnUsedInvestCouponVo> {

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
    UnusedInvestCouponCallback(MyCenterView myCenterView, BaseActivity baseActivity) {
        super(baseActivity);
        this.centerView = myCenterView;
    }

    @Override
    public void onSuccess(UnUsedInvestCouponVo arg0) {
        // The cutoff is below 1 rather than at 0, e.g. a count of 0.5 shows 0张 while 4 shows 4张; a
        // null response also shows 0张.
        if (arg0 == null || CommonUtil.parseCleanDouble(arg0.getCount()) < 1) {
            centerView.tv_investcouponcount.setText("0" + "张");
        } else {
            centerView.tv_investcouponcount.setText(arg0.getCount() + "张");
        }
        centerView.listView.onRefreshComplete();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        centerView.listView.onRefreshComplete();

    }
}
