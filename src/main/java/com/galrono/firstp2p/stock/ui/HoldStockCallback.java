/*
 * Applies the holdings response to the search panel's hold list. Both outcomes clear the panel's
 * holdRequested flag, and both skip all view work once the trade fragment is no longer added. On
 * success, the loading state gives way to the list or to the empty placeholder. The adapter is
 * created on the first success and reused with the new list afterwards.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockHoldResponse;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.SearchPanel;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

/**
 * 持仓股票接口回调
 */
class HoldStockCallback extends StockRequestCallback<StockHoldResponse> {

    final SearchPanel holdSection;

    /**
     * 持仓股票接口回调
     */
    HoldStockCallback(SearchPanel searchPanel, BaseActivity activity) {
        super(activity);
        this.holdSection = searchPanel;
    }

    @Override
    public void onSuccess(StockHoldResponse obj) {
        super.onSuccess(obj);
        // Cleared before the isAdded check, so a response that arrives after the fragment is
        // detached still resets the flag.
        holdSection.holdRequested = false;
        if (holdSection.tradeFragment.isAdded()) {
            if (holdSection.holdStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
                holdSection.holdStateLayout.showNormal();
                // The panel's loadController is started only when leaving the initial loading
                // state, not on later responses.
                holdSection.loadController.start();
            }
            // Runs after the loading check, so for an empty list the placeholder replaces the
            // normal layout that was just shown.
            this.showEmptyHint(obj);
            // The adapter is built once. Later responses replace its items reference and notify it
            // instead of creating a new adapter.
            if (holdSection.holdAdapter == null) {
                holdSection.holdAdapter = holdSection.new HoldListAdapter(obj.mHoldStockList);
                holdSection.holdListView.setAdapter(holdSection.holdAdapter);
            } else {
                holdSection.holdAdapter.items = obj.mHoldStockList;
                holdSection.holdAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        holdSection.holdRequested = false;
        super.onError(errorCode, errorMsg);
        if (holdSection.tradeFragment.isAdded()) {
            if (holdSection.holdStateLayout.getLoadState() == StockV3LoadStateLayout.LoadState.LOADING) {
                // Only the initial loading state is replaced by the error view, so a failed later
                // request leaves the shown list in place.
                holdSection.holdStateLayout.showError(errorMsg);
            }
        }
    }

    /**
     * A null or empty hold list shows the empty-hold placeholder; otherwise the normal layout is
     * shown.
     */
    void showEmptyHint(StockHoldResponse obj) {
        boolean hasContent = obj.mHoldStockList != null && obj.mHoldStockList.size() > 0;
        if (!hasContent) {
            holdSection.holdStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_hold, "您还没有持仓股票");
        } else {
            holdSection.holdStateLayout.showNormal();
        }
    }

}
