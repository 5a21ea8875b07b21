/*
 * Receives the result of one page request and applies it to ConsultationListAdapter's list,
 * refresh layout and load-state view. A first load, while the state view is still LOADING,
 * switches it to the empty, normal or error state. Later loads finish the matching pull gesture
 * and replace or append the items.
 */
package com.galrono.firstp2p.stock.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class ConsultationCallback extends StockRequestCallback<StockConsultationResponse> {
    final boolean isRefresh;
    /**
     * This is the page number the request asked for. It becomes the adapter's current page only on
     * success, so a failed pull-up asks for the same page again.
     */
    final int pageNo;
    final ConsultationListAdapter outer;

    ConsultationCallback(ConsultationListAdapter consultationListAdapter, BaseActivity baseActivity, boolean refresh, int pageNo) {
        super(baseActivity);

        this.outer = consultationListAdapter;
        isRefresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccess(StockConsultationResponse response) {
        super.onSuccess(response);
        if (outer.stateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
            // On the first load, an empty or missing list shows the empty-record placeholder and
            // returns before touching the refresh layout.
            if (response.mConsultationList == null || response.mConsultationList.isEmpty()) {
                outer.stateLayout.showCustom(R.drawable.stock_v3_img_state_empty_record, "暂无公告");
                return;
            }
            outer.stateLayout.showNormal();
        }
        if (isRefresh) {
            // A pull-down replaces the list, so old items are cleared before page 1 is appended.
            outer.consultations.clear();
            outer.refreshLayout.onPullDownRefreshComplete();
        } else {
            outer.refreshLayout.onPullUpRefreshComplete();
        }
        outer.currentPage = pageNo;
        outer.consultations.addAll(response.mConsultationList);
        outer.notifyDataSetChanged();
        // Paging stops once the loaded count reaches the server's total, e.g. 40 items held with
        // mTotalSize 40.
        if (outer.consultations.size() >= response.mTotalSize) {
            outer.refreshLayout.onPullUpRefreshNoMore();
        }

        // This stores the newest item's content id when the list has any items.
        if (!outer.consultations.isEmpty()) {
            StockUtils.putStockContentId(outer.getActivity(), outer.exchange + outer.symbol,
                    outer.consultations.get(0).mContentId);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        // With no message from the server, the same placeholder text shown for an empty list is
        // used.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "暂无公告";
        }
        // A failure during the first load replaces the content with the error state; a later
        // failure keeps the loaded rows and only shows a toast.
        if (outer.stateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
            outer.stateLayout.showError(errorMessage);
        } else {
            Toast.makeText(outer.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            // The state matching the request is completed here, so a failed pull-up can be
            // retried.
            if (isRefresh) {
                outer.refreshLayout.onPullDownRefreshComplete();
            } else {
                outer.refreshLayout.onPullUpRefreshComplete();
            }
        }
    }
}
