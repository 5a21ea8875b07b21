/*
 * Applies one page of the money-log answer to MoneyLogListFragment. A request with offset 0
 * replaces the list, and a larger offset appends to it. On success, load-more stays enabled only
 * when a full page of 20 rows arrives, and server log types are stored and passed to the
 * fragment's one-shot callback. On error it shows the network error state for net_error and
 * installs a reload listener that repeats this same request.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MoneyLogItem;
import com.galrono.firstp2p.vo.MoneyLogResponse;

import java.util.List;

class MoneyLogListCallback extends HttpCallback<MoneyLogResponse> {

    final MoneyLogListFragment fragment;

    /**
     * Offset and type of the request this callback answers, kept so a reload can repeat it
     * exactly.
     */
    final int offset;

    final String logType;

    MoneyLogListCallback(MoneyLogListFragment fragment, BaseActivity context, int offset, String logType) {
        super(context);
        this.fragment = fragment;
        this.offset = offset;
        this.logType = logType;
    }

    @Override
    public void onSuccess(MoneyLogResponse response) {
        fragment.loading = false;
        boolean hasMore = true;
        if (response.getLogType() != null) {
            fragment.logTypes = response.getLogType();
            // Called at most once: the callback is cleared after its first use, so later pages
            // only update logTypes.
            if (fragment.callback != null) {
                fragment.callback.onResult(0, "");
                fragment.callback = null;
            }
        }
        fragment.finishLoading();
        List<MoneyLogItem> list = response.getList();

        if (list != null && list.size() > 0) {
            fragment.statePageController.hideState();
            if (offset == 0) {
                fragment.getItems().clear();
            }
            fragment.getItems().addAll(list);
            fragment.refreshAdapter();

            // Fewer than 20 rows, the page size, means the server has no more; for example 13 rows
            // disables load-more.
            if (list.size() < 20) {
                hasMore = false;
            }
        } else {
            // When a load-more returns no rows, the earlier rows stay; only an empty refresh
            // clears the list and shows the no-data state.
            hasMore = false;
            if (offset == 0) {
                fragment.getItems().clear();
                fragment.refreshAdapter();
                fragment.statePageController.showListNoData();
            }
        }

        fragment.listView.setPullLoadEnable(hasMore);
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
        fragment.loading = false;
        fragment.finishLoading();
        if (error.equals("net_error")) {
            fragment.statePageController.showNetworkError();
        }
        ResultCallback callback = new MoneyLogReloadCallback(this);
        fragment.statePageController.setReloadListener(callback);
    }
}
