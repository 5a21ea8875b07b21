/*
 * Applies one page of donation records to DonationRecordActivity, with page 0 as the first page.
 * It ends loading, updates the status view and the total, resets or extends records, and rebuilds
 * the view through refreshAdapter. Pull-to-load follows the page size, and a network error shows a
 * retry view.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.DonationRecordResponse;

import java.util.ArrayList;

class DonationRecordCallback extends HttpCallback<DonationRecordResponse> {

    final DonationRecordActivity		activity;
    final int							page;

    DonationRecordCallback(DonationRecordActivity activity, BaseActivity context, int page)
    {
        super(context);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(DonationRecordResponse data) {
        activity.finishLoading();
        // A missing body or list shows the empty view and stops paging without touching the
        // records already loaded.
        if (data == null || data.getList() == null) {
            activity.getStatusView().showEmpty();
            activity.listView.setPullLoadEnable(false);
            return;
        }

        activity.getStatusView().showContent();
        // The sum is stored in accountId and shown only when it is non-empty, so a response
        // without a sum keeps the previous total.
        if (!StringUtil.isEmpty(data.getSum())) {
            activity.accountId = data.getSum();
            activity.showDonationTotal(activity.accountId);
        }

        // An empty page ends paging; only page 0 empties records and shows the empty view, while a
        // later page keeps the records already loaded. records must not be null here.
        if (data.getList().size() == 0) {
            activity.listView.setPullLoadEnable(false);
            if (page == 0) {
                activity.getStatusView().showEmpty();
                activity.records.clear();
                activity.adapter = null;
                activity.refreshAdapter();
            }
            return;
        }

        if (activity.records == null) {
            activity.records = new ArrayList<>();
        }

        // Page 0 empties records and drops the adapter before the new items are added, so the
        // first page replaces the old content.
        if (page == 0) {
            activity.records.clear();
            activity.adapter = null;
        }

        // A page under 10 items ends paging: 6 records turns pull-to-load off, while exactly 10
        // keeps it on.
        if (data.getList().size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }

        activity.records.addAll(data.getList());
        activity.refreshAdapter();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.finishLoading();
        activity.listView.setPullLoadEnable(false);
        // Only the "net_error" code shows the error view with the activity's retry callback. Other
        // codes leave the status view as it is after the base handler runs.
        if (code.equals("net_error")) {
            activity.getStatusView().showError();
            activity.getStatusView().setRetryListener(activity.callback);
        }
    }

}
