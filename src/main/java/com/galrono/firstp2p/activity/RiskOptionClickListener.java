package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.RiskEstimateVo;

/**
 * Selects the tapped answer and schedules message 0 after 300 ms.
 */
class RiskOptionClickListener implements View.OnClickListener {
    final FundRiskEstimateActivity.AnswerAdapter holder;

    final RiskEstimateVo.QitemEntity entity;

    RiskOptionClickListener(FundRiskEstimateActivity.AnswerAdapter holder,
                                   RiskEstimateVo.QitemEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        holder.selectByValue(entity.getItemvalue());

        // Clearing any pending message first means quick repeated taps trigger only one delayed
        // message.
        holder.handler.removeMessages(0);
        holder.handler.sendEmptyMessageDelayed(0, 300);
    }
}
