/*
 * Receives a page of investment records for the summary activity and merges it into the activity's
 * items. A pageType of 1 means a fresh load: the empty state is set, the list is cleared and the
 * adapter dropped. Any other pageType appends. Loading more stays enabled only while a page
 * returns at least 10 rows.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestmentRecordVo;

class InvestmentRecordCallback2 extends HttpCallback<InvestmentRecordVo> {

    final P2PInvestmentSummaryActivity activity;
    final int pageType;

    InvestmentRecordCallback2(P2PInvestmentSummaryActivity activity, BaseActivity baseActivity, int pageType){
        super(baseActivity);
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onSuccess(InvestmentRecordVo data) {

        // The loading indicators are stopped first, so they end even when data is null and nothing
        // else changes.
        activity.stopLoading();
        activity.getLoadingView().hide();
        if(data != null){
            if (data.invest_list != null) {
                if(pageType == 1){
                    if(data.invest_list.size()==0){
                        activity.updateEmptyState(true, activity.status);
                    }else {
                        activity.updateEmptyState(false, activity.status);
                    }
                    activity.items.clear();
                    // Setting the adapter to null before refreshAdapter() lets the activity build
                    // a new one for the replaced list.
                    activity.adapter = null;
                }
                activity.items.addAll(data.invest_list);
                activity.refreshAdapter();
                // A short page, such as 7 rows, is treated as the last one and turns pull-to-load
                // off. Exactly 10 rows keeps it on.
                if(data.invest_list.size() < 10){
                    activity.listView.setPullLoadEnable(false);
                }else {               
                    activity.listView.setPullLoadEnable(true);
                }
            }else {
                if(pageType == 1){
                    activity.updateEmptyState(true, activity.status);
                    activity.adapter = null;
                }
                activity.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        activity.stopLoading();
        // Only a failure on the first page shows the empty state. A failed later page keeps the
        // rows already shown.
        if(pageType == 1){
            activity.updateEmptyState(true, activity.status);
        }
        activity.listView.setPullLoadEnable(false);
    }

}
