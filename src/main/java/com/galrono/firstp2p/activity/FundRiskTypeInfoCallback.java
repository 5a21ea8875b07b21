/*
 * Finishes the user risk-info request for FundRiskTypeActivity: success closes the loading dialog,
 * renders the result and shows the content state, while failure runs the base error handling,
 * closes the dialog and shows the empty state.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UserRiskInfoVo;

// 加载用户风格信息
class FundRiskTypeInfoCallback extends HttpCallback<UserRiskInfoVo> {
    final FundRiskTypeActivity activity;

    FundRiskTypeInfoCallback(FundRiskTypeActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserRiskInfoVo vo) {
        activity.getLoadingDialog().dismiss();
        activity.showRiskInfo(vo);
        activity.getLoadStateLayout().showContent();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
        activity.getLoadStateLayout().showEmpty();
    }
}
