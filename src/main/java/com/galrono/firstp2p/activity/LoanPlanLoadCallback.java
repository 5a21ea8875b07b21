/*
 * Loads one page of the loan plan log list into LoanPlanActivity. A first page replaces the stored
 * rows, while later pages are appended. Rows are grouped by date into displayItems, and the
 * adapter is created or refreshed. Pull-to-load is enabled only while a full page of 10 comes
 * back. loading is cleared at the end of success and error handling, which lets
 * LoanPlanTabListener accept the next tab switch.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.IncomeLogAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.IncomeLogItem;

import java.util.List;

/**
 * 加载分页列表回调
 */
class LoanPlanLoadCallback extends HttpCallback<List<IncomeLogItem>> {
    final LoanPlanActivity activity ;
    final int pageIndex;

    LoanPlanLoadCallback(LoanPlanActivity activity, BaseActivity baseActivity, int pageIndex) {
        super(baseActivity);
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<IncomeLogItem> result) {
        activity.onLoadComplete();
        activity.getProgressHelper().dismiss();
        if (result != null) {
            if (result.size() == 0) {
                // An empty list ends paging; the empty state shows only for the first page, so
                // the rows already loaded stay in the list.
                activity.listView.setPullLoadEnable(false);
                if (pageIndex == 0) {
                    activity.setEmptyState(true);
                }
            } else {
                activity.setEmptyState(false);
                // For page 0 all four lists are cleared and the adapter is dropped, so a new
                // IncomeLogAdapter is built and set below instead of only being notified.
                if (pageIndex == 0 && activity.logItems != null) {
                    activity.logItems.clear();
                    activity.displayItems.clear();
                    activity.sectionIndexes.clear();
                    activity.sectionDates.clear();
                    activity.adapter = null;
                }
                activity.logItems.addAll(result); // 将新加载的日志信息加入List<IncomeLogItem>
                // groupItemsByDate rebuilds displayItems from all of logItems, so it must run
                // after the new rows are added.
                activity.groupItemsByDate();
                if (activity.adapter == null) {
                    activity.adapter = new IncomeLogAdapter(activity.getActivity(), activity.displayItems); //如果adapter等于null,new adapter for mainlist
                    activity.listView.setAdapter(activity.adapter); //Set the Adapter for ListView.

                } else {
                    activity.adapter.notifyDataSetChanged(); //如果adapter不等于null,notifyDataSetChanged
                }
                // Pages are requested 10 at a time, so a short page is taken as the last one. For
                // example, 7 rows turns pull-to-load off, while exactly 10 leaves it on, and the
                // next page may then be empty.
                if (result.size() < 10) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            }
        } else {
            // A null result is treated like an empty page.
            activity.listView.setPullLoadEnable(false);
            if(pageIndex == 0){
                activity.setEmptyState(true);
            }
        }
        activity.loading = false;
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
        activity.onLoadComplete();
        // The empty state is shown only when nothing is displayed, so a failed later page keeps
        // the rows already loaded.
        if (activity.displayItems.size() == 0) {
            activity.setEmptyState(true);
        }
        activity.loading = false;
    }
}
