/*
 * An HTTP callback for the customer info commit step closes the loading dialog and moves the flow
 * controller to the next step on success. On error it keeps the base handling and relabels the
 * bottom button to resubmit.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class StockCIFCommitCallback extends HttpCallback<Object> {

    final StockCIFCommit commit;

    StockCIFCommitCallback(StockCIFCommit commit, BaseActivity context) {
        super(context);
        this.commit = commit;
    }

    @Override
    public void onSuccess(Object o) {
        commit.getDialogHelper().dismissLoading();
        commit.controller.goNext(commit);
    }

    @Override
    public void onError(String code, String errorMsg) {
        super.onError(code, errorMsg);
        commit.bottomTextView.setText("重新提交");
    }
}
