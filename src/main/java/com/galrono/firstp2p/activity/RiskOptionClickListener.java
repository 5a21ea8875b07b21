/*
 * Selects the tapped answer option and schedules message 0 on the adapter's handler 300 ms later.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.RiskEstimateVo;

class RiskOptionClickListener implements View.OnClickListener {
    final FundRiskEstimateActivity.AnswerAdapter adapter;

    final RiskEstimateVo.QitemEntity entity;

    RiskOptionClickListener(FundRiskEstimateActivity.AnswerAdapter adapter,
                                   RiskEstimateVo.QitemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.selectByValue(entity.getItemvalue());

        // Removing any pending message 0 first restarts the delay. Taps less than 300 ms apart
        // therefore leave a single message, sent 300 ms after the last tap.
        adapter.handler.removeMessages(0);
        adapter.handler.sendEmptyMessageDelayed(0, 300);
    }
}
