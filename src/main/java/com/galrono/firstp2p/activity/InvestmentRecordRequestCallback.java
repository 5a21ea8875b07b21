/*
 * Handles a page of investment records for the VIP summary list. pageMode 1 marks the first page:
 * it sets the empty state, clears the records and drops the adapter before appending, while other
 * modes only append. The refresh stops after every response, and pull-to-load stays enabled only
 * when 10 or more items came back.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestmentRecordVo;

class InvestmentRecordRequestCallback extends HttpCallback<InvestmentRecordVo> {
    final VIPInvestmentSummaryActivity activity;
    final int pageMode;

    InvestmentRecordRequestCallback(VIPInvestmentSummaryActivity vIPInvestmentSummaryActivity, BaseActivity baseActivity, int pageMode) {
        super(baseActivity);
        this.activity = vIPInvestmentSummaryActivity;
        this.pageMode = pageMode;
    }

    @Override
    public void onSuccess(InvestmentRecordVo vo) {
        // Stops the refresh and hides the dialog before the null check, so a null result still
        // ends the loading state.
        this.activity.stopRefresh();
        this.activity.getDialogManager().dismissLoading();
        if (vo != null) {
            if (vo.invest_list != null) {
                if (this.pageMode == 1) {
                    if (vo.invest_list.size() == 0) {
                        this.activity.updateEmptyState(true, this.activity.status);
                    } else {
                        this.activity.updateEmptyState(false, this.activity.status);
                    }
                    this.activity.records.clear();
                    this.activity.adapter = null;
                }
                this.activity.records.addAll(vo.invest_list);
                this.activity.refreshAdapter();
                // a page shorter than 10 items means there is nothing more to load
                if (vo.invest_list.size() < 10) {
                    this.activity.listView.setPullLoadEnable(false);
                } else {
                    // Exactly 10 items keeps load-more on. If the next page then returns 0 items,
                    // the size test turns it off; if its list is null, the branch below turns it
                    // off.
                    this.activity.listView.setPullLoadEnable(true);
                }
            } else if (this.pageMode == 1) {
                this.activity.updateEmptyState(true, this.activity.status);
                this.activity.adapter = null;
                this.activity.listView.setPullLoadEnable(false);
            } else {
                this.activity.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onError(String rsp, String errMsg) {
        super.onError(rsp, errMsg);
        this.activity.stopRefresh();
        // Only a failed first page shows the empty state. A failed later page keeps the records
        // already shown.
        if (this.pageMode == 1) {
            this.activity.updateEmptyState(true, this.activity.status);
        }
        this.activity.listView.setPullLoadEnable(false);
    }
}
