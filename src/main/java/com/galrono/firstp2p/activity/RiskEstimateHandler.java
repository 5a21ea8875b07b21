/*
 * Moves the risk questionnaire on by calling nextQuestion on the adapter's activity for every
 * message handled, whatever the message holds.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;

// 收到消息后切换到下一题
class RiskEstimateHandler extends Handler {
    final FundRiskEstimateActivity.AnswerAdapter outer;

    RiskEstimateHandler(FundRiskEstimateActivity.AnswerAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        outer.activity.nextQuestion();
    }
}
