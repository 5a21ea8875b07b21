/*
 * Writes the income summary from the response into MyCenterView's tv_bonuscount and completes the
 * list refresh. On error HttpCallback handles it first and the refresh is still completed.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.WxbVo;

/**
 * 收益汇总请求回调.
 * 
 */
class WxbSummaryCallback extends HttpCallback<WxbVo> {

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
    WxbSummaryCallback(MyCenterView myCenterView, BaseActivity baseActivity) {
        super(baseActivity);
        this.centerView = myCenterView;
    }

    @Override
    public void onSuccess(WxbVo arg0) {
        // Concatenating an empty string gives setText the summary's string form, whatever its
        // type.
        centerView.tv_bonuscount.setText(arg0.getSummary() + "");
        centerView.listView.onRefreshComplete();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        centerView.listView.onRefreshComplete();
    }
}
