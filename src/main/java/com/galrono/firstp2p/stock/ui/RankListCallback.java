/*
 * Finishes one rank detail request: it stops the refresh button's animation, completes the pull
 * gesture and shows the outcome either in the load-state layout or as a toast. On success it
 * replaces or appends rows, updates paging, sort and the update time label. showLoading chooses
 * between full-screen state handling and lighter feedback, and isRefresh chooses between replacing
 * the rows and appending to them.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.bean.StockBoardRankListResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

class RankListCallback implements WebSocketRequestHelper.ResponseCallback<StockBoardRankListResponse> {

    final StockTrendIndexRankDetailActivity activity;
    final boolean showLoading;
    final boolean isRefresh;
    final com.galrono.firstp2p.stock.ui.StockTrendIndexRankDetailActivity.SortField sortType;
    final com.galrono.firstp2p.stock.ui.StockTrendIndexRankDetailActivity.SortDirection sortOrder;

    /**
     * sortField and sortDirection are the sort the request was made with, and they are copied to
     * the activity only when a response succeeds.
     */
    RankListCallback(StockTrendIndexRankDetailActivity activity, boolean showLoading, boolean isRefresh, StockTrendIndexRankDetailActivity.SortField sortField,
                     StockTrendIndexRankDetailActivity.SortDirection sortDirection) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.isRefresh = isRefresh;
        sortType = sortField;
        sortOrder = sortDirection;
    }

    @Override
    public void onError(int code, String errorMsg) {
        // The DATA_REFRESH event is posted on failure as well as on success.
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        activity.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        // Ends whichever gesture matches the request: pull-down for a refresh and pull-up for an
        // append.
        if (isRefresh) {
            activity.refreshLayout.onPullDownRefreshComplete();
        } else {
            activity.refreshLayout.onPullUpRefreshComplete();
        }
        // Loads that showed the full-screen loader put the error into that layout, while quiet
        // loads leave the current list in place and show a long toast.
        if (showLoading) {
            activity.loadStateLayout.showError(errorMsg);
        } else {
            Toast.makeText(activity.getContext(), errorMsg, Toast.LENGTH_LONG).show();
        }
        activity.getLoadingHelper().hide();
        activity.requestHandle = null;
    }

    @Override
    public void onSuccess(StockBoardRankListResponse obj) {
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        activity.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        if (isRefresh) {
            activity.refreshLayout.onPullDownRefreshComplete();
            // Paging restarts at 1 on a refresh and counts up on each append, so a refresh
            // followed by two pull-ups leaves pageNo at 3.
            activity.pageNo = 1;
        } else {
            activity.refreshLayout.onPullUpRefreshComplete();
            activity.pageNo++;
        }
        if (showLoading) {
            activity.loadStateLayout.showNormal();
        } else {
            // Quiet loads also complete the pull-down header, including on the append path.
            activity.refreshLayout.onPullDownRefreshComplete();
        }
        activity.getLoadingHelper().hide();
        // The sort is stored before the data check, so a success with null data still records the
        // new sort.
        activity.sortField = sortType;
        activity.sortDirection = sortOrder;
        if (obj.getData() != null) {
            if (isRefresh) {
                // The list is refilled in place because the adapter is built on this same
                // rankItems instance. The adapter is created on the first refresh whose response
                // carries data.
                activity.rankItems.clear();
                activity.rankItems.addAll(obj.getData());
                if (activity.adapter == null) {
                    activity.adapter = activity.new RankDetailAdapter(activity, activity.rankItems);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.markChanged();
                    activity.listView.notifySectionViewChanged();
                }
            } else {
                // Appending relies on an adapter that an earlier refresh has already created.
                activity.rankItems.addAll(obj.getData());
                activity.adapter.markChanged();
                activity.listView.notifySectionViewChanged();
            }

            activity.dataTimeView.setVisibility(View.VISIBLE);
            // Shows the local clock time of this response, for example 14:05:09.
            activity.dataTimeView.setText("数据更新时间 " + new SimpleDateFormat("HH:mm:ss").format(new Date()));

            // A response with fewer than 100 rows, including an empty one, turns off further
            // pull-up loading.
            if (obj.getData().isEmpty() || obj.getData().size() < 100) {
                activity.refreshLayout.onPullUpRefreshNoMore();
            }
            activity.requestHandle = null;
        }
    }
}
