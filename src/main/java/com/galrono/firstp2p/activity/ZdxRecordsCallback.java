/*
 * Applies a page of Zdx investment records to ZdxRecordsActivity. With loadMore it appends to the
 * shown records. Without it, it clears them, resets selectedIndex and sets showNoRecord by whether
 * anything came back. A full page advances selectedIndex so the next pull-up requests the
 * following page, while a short or empty page tells the refresh layout there is no more. An error
 * clears the records and shows the no-record state.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ZdxInvestmentRecordItemVo;

import java.util.List;

class ZdxRecordsCallback extends HttpCallback<List<ZdxInvestmentRecordItemVo>> {

    final ZdxRecordsActivity activity;
    /**
     * True for a pull-up, which appends; false for a pull-down or a tab switch, which replaces the
     * list.
     */
    final boolean loadMore;

    ZdxRecordsCallback(ZdxRecordsActivity activity, BaseActivity baseActivity, boolean loadMore) {
        super(baseActivity);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(List<ZdxInvestmentRecordItemVo> list) {
        activity.refreshLayout.onPullDownRefreshComplete();
        activity.getDialogManager().dismissLoading();

        if (loadMore) {
            if (list != null && list.size() != 0) {
                activity.getRecords().addAll(list);
                // With a PAGE_SIZE of, say, 10, a page of 10 items moves selectedIndex from 1 to
                // 2. A page of 4 keeps it at 1 and stops further pull-ups.
                if (list.size() < ZdxRecordsActivity.PAGE_SIZE) {
                    activity.refreshLayout.onPullUpRefreshNoMore();
                } else {
                    activity.selectedIndex++;
                }
            } else {
                activity.refreshLayout.onPullUpRefreshNoMore();
            }
        } else {
            // selectedIndex counts the full pages loaded. It restarts at 0 here and becomes 1
            // after a full first page, which is the page the next pull-up requests.
            activity.selectedIndex = 0;
            activity.getRecords().clear();
            if (list != null && list.size() != 0) {
                activity.getRecords().addAll(list);
                if (list.size() < ZdxRecordsActivity.PAGE_SIZE) {
                    activity.refreshLayout.onPullUpRefreshNoMore();
                } else {
                    activity.selectedIndex++;
                }
                activity.showNoRecord = false;
            } else {
                activity.showNoRecord = true;
                activity.refreshLayout.onPullUpRefreshNoMore();
            }
        }
        activity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String statusCode, String msg) {
        super.onError(statusCode, msg);
        activity.refreshLayout.onPullDownRefreshComplete();
        if (loadMore) {
            activity.refreshLayout.onPullUpRefreshComplete();
        }
        activity.getRecords().clear();
        activity.selectedIndex = 0;
        activity.showNoRecord = true;
        activity.getAdapter().notifyDataSetChanged();
        activity.getDialogManager().dismissLoading();
    }
}
