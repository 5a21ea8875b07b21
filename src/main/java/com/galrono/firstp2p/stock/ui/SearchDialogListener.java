/*
 * Callbacks for the search screen's clear-history dialog. Confirm dismisses the dialog and clears
 * the history adapter; cancel only dismisses it. Both then reopen the soft keyboard on the search
 * input so typing can go on once the dialog is gone.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DialogManager;

class SearchDialogListener implements DialogManager.DialogCallback {
    final StockTransactionSearchActivity activity;

    SearchDialogListener(StockTransactionSearchActivity stockTransactionSearchActivity) {
        this.activity = stockTransactionSearchActivity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        this.activity.historyAdapter.clearHistory();
        CommonUtil.showSoftInput(this.activity.searchInput);
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        CommonUtil.showSoftInput(this.activity.searchInput);
    }
}
