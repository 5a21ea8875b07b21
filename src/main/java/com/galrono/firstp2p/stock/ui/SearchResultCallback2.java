/*
 * Applies a stock search reply to the search screen's result adapter. A null or empty stock list
 * only turns on the empty state. A non-empty list hides the empty view, shows the result list,
 * replaces the adapter's results and notifies the adapter. Errors leave the screen unchanged.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;

class SearchResultCallback2 extends StockRequestCallback<BaseStockSearchRespListBean> {
    final StockTransactionSearchActivity.SearchResultAdapter adapter;

    SearchResultCallback2(StockTransactionSearchActivity.SearchResultAdapter searchResultAdapter, BaseActivity baseActivity) {
        super(baseActivity);
        this.adapter = searchResultAdapter;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean baseStockSearchRespListBean) {
        if (baseStockSearchRespListBean.getStocks() == null) {
            this.adapter.searchActivity.setEmptyVisible(true);
        } else if (baseStockSearchRespListBean.getStocks().size() == 0) {
            this.adapter.searchActivity.setEmptyVisible(true);
        } else {
            this.adapter.searchActivity.setEmptyVisible(false);
            this.adapter.searchActivity.emptyView.setVisibility(View.GONE);
            this.adapter.searchActivity.resultList.setVisibility(View.VISIBLE);
            // Clearing before addAll makes each reply replace the earlier results rather than
            // append to them.
            this.adapter.results.clear();
            this.adapter.results.addAll(baseStockSearchRespListBean.getStocks());
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String code, String message) {
    }
}
