/*
 * Handles the response to one board-list request for StockTrendIndexBoardFragment. It captures the
 * requested category, sort attribute and sort direction, and copies them into the fragment only on
 * success, so a failed request leaves the previous sort state and list in place. On either outcome
 * it stops or restarts the fragment's auto refresh, posts DATA_REFRESH on the event bus, dismisses
 * the loading indicator and clears boardRequest.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

class BoardListCallback implements WebSocketRequestHelper.ResponseCallback<StockBoardListResponse> {
    final StockTrendIndexBoardFragment fragment;
    final StockTrendIndexBoardFragment.BoardCategory sortState;
    final boolean fromPullRefresh;
    final StockTrendIndexBoardFragment.SortAttr selection;
    final StockTrendIndexBoardFragment.SortDirection filterState;

    BoardListCallback(StockTrendIndexBoardFragment indexBoardFragment, boolean pullRefresh, StockTrendIndexBoardFragment.BoardCategory boardCategory,
                      StockTrendIndexBoardFragment.SortAttr sortAttr, StockTrendIndexBoardFragment.SortDirection sortDirection) {
        fragment = indexBoardFragment;
        fromPullRefresh = pullRefresh;
        sortState = boardCategory;
        selection = sortAttr;
        filterState = sortDirection;
    }

    @Override
    public void onError(int i, String str) {
        // A failed load halts periodic refreshing, and only a later success restarts it.
        fragment.autoRefresh.stop();
        // This is posted even on failure so that subscribers such as StockTrendIndexFragment stop
        // the refresh button's spin.
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        // With the flag set, the error is shown in the state layout; without it, a toast
        // appears and the pull-down refresh is completed.
        if (fromPullRefresh) {
            fragment.stateLayout.showError(str);
        } else {
            Toast.makeText(fragment.getContext(), str, Toast.LENGTH_LONG).show();
            fragment.refreshLayout.onPullDownRefreshComplete();
        }
        fragment.getProgressHelper().dismissLoading();
        // It is cleared on both outcomes, so the fragment no longer holds this finished request.
        fragment.boardRequest = null;
    }

    @Override
    public void onSuccess(StockBoardListResponse boardListResponse) {
        fragment.autoRefresh.start();
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        if (fromPullRefresh) {
            fragment.stateLayout.showNormal();
        } else {
            fragment.refreshLayout.onPullDownRefreshComplete();
        }
        fragment.getProgressHelper().dismissLoading();
        // The requested sort state is committed only here, after data for it has arrived.
        fragment.category = sortState;
        fragment.sortAttr = selection;
        fragment.sortDirection = filterState;
        // The adapter's list is replaced as a whole rather than merged, so an empty mBoardList
        // leaves an empty list.
        fragment.adapter.items.clear();
        fragment.adapter.items.addAll(boardListResponse.mBoardList);
        fragment.adapter.markLoaded();
        fragment.listView.notifySectionViewChanged();
        // Only the full, non-summary view shows the update time, which is taken from the device
        // clock on arrival; for example, a response at 14:05:09 shows that time after the label.
        if (!fragment.isSummary) {
            fragment.dataTimeView.setVisibility(View.VISIBLE);
            fragment.dataTimeView.setText("数据更新时间 " + new SimpleDateFormat("HH:mm:ss").format(new Date()));
        }
        fragment.boardRequest = null;
    }
}
