/*
 * Handles one page of holdings orders for both pull-down refresh and pull-up paging, chosen by the
 * refresh flag. It builds the list adapter on the first non-empty result, then replaces or extends
 * the activity's shared orders list and advances pageNo. It also tells the refresh layout which
 * gesture finished and whether more pages remain. Errors before any adapter exists show the error
 * page; later errors only end the gesture.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundOrdersVo;

import ncf.widget.refreshlayout.view.RefreshListView;

class FundHoldOrdersLoadCallback extends HttpCallback<FundOrdersVo> {

    private final FundHoldOrdersBaseActivity activity;
    private final boolean refresh;

    FundHoldOrdersLoadCallback(FundHoldOrdersBaseActivity activity, BaseActivity bindingActivity, boolean refresh) {
        super(bindingActivity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(FundOrdersVo vo) {
        activity.getPageStateView().hide();
        // A null vo on any page, or an empty total, shows the empty page.
        if (vo == null || vo.getTotalSize() == 0) {
            activity.getPageStateView().showEmpty();
        } else {
            // The adapter is built once and reused. Its existence is also what onError checks to
            // decide whether a list was ever shown.
            if (activity.orderAdapter == null) {
                activity.orderAdapter = activity.new OrderSectionAdapter(activity.getActivity());
                activity.refreshLayout.getContentView(RefreshListView.class).setAdapter(activity.orderAdapter);
            }
            if (refresh) {
                // Refresh restarts at page 1 and clears the old rows before appending. After the
                // increment below, pageNo is 2, the next page to request.
                activity.pageNo = 1;
                activity.orders.clear();
                activity.refreshLayout.onPullDownRefreshComplete();
            } else {
                activity.refreshLayout.onPullUpRefreshComplete();
            }
            activity.orders.addAll(vo.getFunds());
            activity.pageNo++;

            // For example, 20 rows loaded against a totalSize of 20 stops pull-up and shows the
            // end hint. With 10 of 20 loaded, the hint is hidden and paging stays open.
            if (activity.orders.size() >= vo.getTotalSize()) {
                activity.refreshLayout.onPullUpRefreshNoMore();
                activity.orderAdapter.setShowHint(true);
            } else activity.orderAdapter.setShowHint(false);
            // Reached when totalSize is positive but no rows have accumulated, for example when
            // the server returned an empty funds list.
            if (activity.orders.isEmpty()) {
                activity.getPageStateView().showEmpty();
            }
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);
        // Without an adapter nothing was ever shown, so the full error page is used. Otherwise
        // only the gesture that started this load is ended.
        if (activity.orderAdapter == null) {
            activity.getPageStateView().showError();
        } else if (refresh)
            activity.refreshLayout.onPullDownRefreshComplete();
        else
            activity.refreshLayout.onPullUpRefreshFailed();
    }
}
