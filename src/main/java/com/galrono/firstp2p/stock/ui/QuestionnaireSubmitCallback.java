/*
 * On a successful submit request, control goes back to the activity's submitConfirm and the
 * response body is ignored. Other outcomes use HttpCallback's inherited handling.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class QuestionnaireSubmitCallback extends HttpCallback {

    final StockQuestionnaireActivity activity;

    QuestionnaireSubmitCallback(StockQuestionnaireActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object res) {
        activity.submitConfirm();
    }
}
