/*
 * Fills the finance summary screen from the server's totals and risk assessment data. The risk row
 * is enabled, with its arrow shown, only when the user may still take the test. Both success and
 * error hide the loading indicator and schedule the next refresh.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.FinanceSummaryVo;

/**
 * 期金融数据回调
 */
class FinanceSummaryCallback extends HttpCallback<FinanceSummaryVo> {
    final FinanceSummaryActivity activity;

    FinanceSummaryCallback(FinanceSummaryActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FinanceSummaryVo t) {
        activity.getLoadingHelper().dismissLoading();
        if (t != null) {
            // Each of the three totals is shown with two decimal places, through the shared number
            // formatter.
            activity.corpusText.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, t.total_corpus));
            activity.expectedIncomeText.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, t.total_income));
            activity.totalEarningText.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, t.total_earning_all));

            //是否做过风险评测
            if (t.risk_Data != null) {//做过风险评测
                // When risk data exists but the level name is empty, the label still reads "not
                // assessed".
                if (!StringUtil.isEmpty(t.getLevelName())) {
                    activity.riskAbilityText.setText(t.getLevelName());
                } else {
                    activity.riskAbilityText.setText("未测评");
                }
                // The remaining count defaults to 0 when the string is empty. A string that is not
                // a number makes Integer.valueOf throw NumberFormatException.
                int remainingNum = 0;
                if (!StringUtil.isEmpty(t.getRemainingNum())) {
                    remainingNum = Integer.valueOf(t.getRemainingNum());
                }
                // The row is tappable only when the status is "1" and at least one attempt is
                // left. For example, status "1" with "0" left disables the row and hides the
                // arrow.
                if (t.getStatus().equals("1") && remainingNum > 0) {
                    activity.riskAssessmentLayout.setEnabled(true);
                    activity.riskPointerView.setVisibility(View.VISIBLE);

                } else {
                    activity.riskAssessmentLayout.setEnabled(false);
                    activity.riskPointerView.setVisibility(View.GONE);
                }

            } else {//没做过风险评测
                activity.riskAbilityText.setText("未测评");
                activity.riskAssessmentLayout.setEnabled(true);
                activity.riskPointerView.setVisibility(View.VISIBLE);
            }
        }
        // The refresh is scheduled even for a null body. needReload is set only on success.
        activity.scheduleRefresh();
        activity.needReload = true;
    }

    @Override
    public void onError(String code, String message) {
        // On error the loading indicator is hidden and the next refresh is still scheduled, so a
        // failed load does not stop the polling.
        activity.getLoadingHelper().dismissLoading();
        super.onError(code, message);
        activity.scheduleRefresh();
    }
}
