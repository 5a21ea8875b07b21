/*
 * Applies one page of DTB items to DtbInvestListActivity: page 0 replaces the list and later pages
 * append. Both outcomes dismiss the loading dialog and stop the refresh, and the no-data view
 * appears when the list ends up empty.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DtbItemVo;

import java.util.ArrayList;

class DtbInvestListCallback extends HttpCallback<ArrayList<DtbItemVo>> {
    final DtbInvestListActivity activity;
    final int page;
    DtbInvestListCallback(DtbInvestListActivity activity, BaseActivity baseActivity, int page) {
        super(baseActivity);
        this.activity = activity;
        this.page = page;
    }
    @Override
    public void onSuccess(ArrayList<DtbItemVo> data) {
        activity.getLoadingDialog().dismiss();
        activity.getStatusView().showContent();
        activity.listView.stopRefresh();
        boolean hasMore = false;
        if (data != null) {
            if (page == 0) {
                activity.getDtbItems().clear();
            }
            activity.getDtbItems().addAll(data);
            activity.refreshList();
            // hasMore is judged on the whole accumulated list, not the latest page. For example, 8
            // items followed by 3 more gives 11, which keeps load-more on.
            hasMore = activity.getDtbItems().size() >= 10;
        }
        activity.listView.setPullLoadEnable(hasMore);
        // This check runs after showContent, so an empty list ends on the no-data view.
        if (activity.getDtbItems().size() == 0) {
            activity.getStatusView().showNoData();
        }
    }
    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
        activity.listView.stopRefresh();
        if (activity.getDtbItems().size() == 0) {
            activity.getStatusView().showNoData();
        }
    }
}
