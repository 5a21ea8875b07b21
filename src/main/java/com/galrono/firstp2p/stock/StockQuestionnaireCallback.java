/*
 * Handles the questionnaire response from requestQuestionnaire. It dismisses loading, stores the
 * response on the flow, then calls gotoStep with the offset dispatchStep gave, so the response is
 * on the flow before the next screen starts.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockQuestionResponse;

class StockQuestionnaireCallback extends HttpCallback<StockQuestionResponse> {
    final StockOpenAccountFlow outer;
    final BaseActivity context;
    final int param;
    StockQuestionnaireCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity2, int param) {
        super(activity);
        context = activity2;
        outer = stockOpenAccountFlow;
        this.param = param;
    }

    @Override
    public void onSuccess(StockQuestionResponse result) {
        context.getDialogHelper().dismissLoading();
        outer.setQuestionResponse(result);
        outer.gotoStep(context, param);
    }
}
