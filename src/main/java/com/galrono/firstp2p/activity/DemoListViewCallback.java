/*
 * Applies one page of investment items to DemoListViewActivity. Both outcomes dismiss the loading
 * dialog and stop the refresh; success then replaces or extends the list.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.InvestListItem;

import java.util.List;

class DemoListViewCallback extends HttpCallback<List<InvestListItem>> {

    final DemoListViewActivity activity;
    final int				page;

    DemoListViewCallback(DemoListViewActivity activity, BaseActivity context, int page)
    {
        super(context);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(List<InvestListItem> data) {
        activity.getLoadingDialog().dismiss();
        activity.listView.stopRefresh();
        boolean hasMore = false;
        if (data != null) {
            // Page 0 replaces the list; any other page appends to it.
            if (page == 0) {
                activity.getItems().clear();
            }
            activity.getItems().addAll(data);
            activity.getAdapter().notifyDataSetChanged();
            // Load-more is on only for a page of 10 or more: 4 items turns it off, and a null body
            // leaves it off.
            hasMore = data.size() >= 10;
        }
        activity.listView.setPullLoadEnable(hasMore);
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
        activity.listView.stopRefresh();
    }
}
