/*
 * Receives the rookie investment progress response for MyCenterView and passes a non-null result
 * to showMedalProgress; success and error both call listView.onRefreshComplete.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RookieProgressVo;

/**
 * 新手投资任务进度回调 .
 * 
 */
class RookieProgressCallback extends HttpCallback<RookieProgressVo> {

    /** The center view. */
    final MyCenterView centerView;

    /**
     * 构造函数.
     * 
     * @param myCenterView
     *            the my center view
     * @param baseActivity
     *            the base activity
     */
    RookieProgressCallback(MyCenterView myCenterView, BaseActivity baseActivity) {
        super(baseActivity);
        this.centerView = myCenterView;
    }

    @Override
    public void onSuccess(RookieProgressVo arg0) {
        if (arg0 != null) {
            centerView.showMedalProgress(arg0);
        }
        centerView.listView.onRefreshComplete();

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // super.onError is not called here, so HttpCallback's own error handling is skipped for
        // this request, unlike the other MyCenterView callbacks.
        centerView.listView.onRefreshComplete();
    }
}
