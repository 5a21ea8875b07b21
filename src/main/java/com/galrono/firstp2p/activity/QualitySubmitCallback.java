/*
 * Reports a quality-form submission back to FundSMListActivity through CommonUtil.invokeCallBack
 * and then closes this screen. Code 14 is sent only when the response says signing succeeded. A
 * failed signing and a request error both send code 1.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundQualitySubmitVo;

class QualitySubmitCallback extends HttpCallback<FundQualitySubmitVo> {
    final FundQualityActivity activity;

    QualitySubmitCallback(FundQualityActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundQualitySubmitVo baseData) {
        activity.getDialogHelper().dismissLoading();
        if (baseData.isSignSuccess()) {
            CommonUtil.invokeCallBack(FundSMListActivity.class, 14, new
                    Object[]{""});
        } else {
            CommonUtil.invokeCallBack(FundSMListActivity.class, 1, new
                    Object[]{""});
        }

        // The activity finishes on every path, success or error, and only after the callback has
        // been invoked with a one-element payload holding an empty string.
        activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
        CommonUtil.invokeCallBack(FundSMListActivity.class, 1, new
                Object[]{""});
        activity.finish();
    }
}
