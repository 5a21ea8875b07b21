/*
 * Loads investment records into the summary list. Mode 1 starts the list again with the empty view
 * updated; other modes add to the list. Pull-to-load stays on only while a page comes back full.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestmentRecordVo;

/**
 * 投资记录数据回调
 */
class InvestmentRecordCallback extends HttpCallback<InvestmentRecordVo> {
    /**
     * Mode 1 means a reload from the first page. Any other value adds the reply to the records
     * already in the list.
     */
    final int loadMode;
    final ExchangeInvestmentSummaryActivity summaryActivity;

    InvestmentRecordCallback(ExchangeInvestmentSummaryActivity summaryActivity, BaseActivity activity, int loadMode) {
        super(activity);
        this.summaryActivity = summaryActivity;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(InvestmentRecordVo investmentRecordVo) {
        // 结束加载动画
        summaryActivity.onLoadFinished();
        summaryActivity.getLoadingHelper().dismissLoading();
        if (investmentRecordVo != null) {
            if (investmentRecordVo.invest_list != null) {
                // On a reload the empty view is updated from the size of the new list. The old
                // records are cleared, and the adapter is dropped so that refreshList can build it
                // again.
                if (loadMode == 1) {
                    if (investmentRecordVo.invest_list.size() == 0) {
                        summaryActivity.updateEmptyView(true, summaryActivity.status);
                    } else {
                        summaryActivity.updateEmptyView(false, summaryActivity.status);
                    }
                    summaryActivity.investList.clear();
                    // The adapter is set to null here so that refreshList, which runs next, works
                    // from a fresh state.
                    summaryActivity.adapter = null;
                }

                summaryActivity.investList.addAll(investmentRecordVo.invest_list);
                summaryActivity.refreshList();
                // A page with fewer than 10 records is taken as the last one. For example, 7
                // records turns pull-to-load off, while 10 turns it on.
                if (investmentRecordVo.invest_list.size() < 10) {
                    summaryActivity.listView.setPullLoadEnable(false);
                } else {
                    summaryActivity.listView.setPullLoadEnable(true);
                }
            } else {
                // A missing list on a reload shows the empty view and drops the adapter. For other
                // modes only pull-to-load is turned off.
                if (loadMode == 1) {
                    summaryActivity.updateEmptyView(true, summaryActivity.status);
                    summaryActivity.adapter = null;
                }
                summaryActivity.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        summaryActivity.onLoadFinished();
        // On error the empty view is shown only for a reload, and pull-to-load is always turned
        // off.
        if (loadMode == 1) {
            summaryActivity.updateEmptyView(true, summaryActivity.status);
        }
        summaryActivity.listView.setPullLoadEnable(false);
    }
}
