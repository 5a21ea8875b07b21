/*
 * Runs after a risk assessment is submitted. It notifies FundAccountActivity with code 22 and
 * FundRiskTypeActivity with code 16, then shows a dialog with the returned risk-ability text. The
 * dialog's confirm button, handled by RiskResultDialogListener, closes the assessment screen.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundRiskSubmitRespVo;

class RiskSubmitCallback extends HttpCallback<FundRiskSubmitRespVo> {
    final FundRiskEstimateActivity activity;

    RiskSubmitCallback(FundRiskEstimateActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundRiskSubmitRespVo baseData) {
        activity.getDialogHelper().dismissLoading();
        // The other screens are notified before the dialog appears, so they are told even if the
        // user never confirms.
        CommonUtil.invokeCallBack(FundAccountActivity.class, 22, new Object[0]);
        CommonUtil.invokeCallBack(FundRiskTypeActivity.class, 16, new Object[0]);
        GeneralDialogBean result = new GeneralDialogBean();
        result.setStr_title("评估完成");
        result.setStr_message("您的风险承受能力为" + baseData.getRiskabilityShow());
        result.setStr_okbtn("确定");
        // The dialog uses the ui_320_gray1 color resolved from the activity.
        result.setInt_color(activity.getColorById(R.color.ui_320_gray1));
        result.setListener(new RiskResultDialogListener(this));
        activity.getDialogHelper().showDialog(result);
    }

    @Override
    public void onError(String code, String message) {
        // HttpCallback's error handling runs first, then the loading dialog is closed and no
        // dialog is shown.
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
    }
}
