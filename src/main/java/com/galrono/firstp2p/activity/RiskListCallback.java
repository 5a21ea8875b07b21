/*
 * Loads the risk questionnaire. On success it shows the normal layout, stores the questions and
 * displays the current one. On error it shows the no-record placeholder. Loading is dismissed
 * first on both paths.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RiskEstimateVo;

import java.util.List;

class RiskListCallback extends HttpCallback<List<RiskEstimateVo>> {
    final FundRiskEstimateActivity activity;

    RiskListCallback(FundRiskEstimateActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RiskEstimateVo> datas) {
        activity.getDialogHelper().dismissLoading();

        activity.loadStateLayout.showNormal();
        // The questions are stored through setQuestions before showCurrentQuestion() is called.
        activity.setQuestions(datas);
        activity.showCurrentQuestion();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();

        activity.loadStateLayout.showCustom(R.drawable.no_record_icon, activity.getString(R.string
                .no_recode_msg_text));
    }
}
