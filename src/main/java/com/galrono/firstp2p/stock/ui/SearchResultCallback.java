/*
 * Replaces the search adapter's results with a search response. It shows the list when stocks came
 * back and the no-result hint when the list is null or empty. Responses that arrive after the
 * trade fragment has been removed are ignored. Errors are swallowed, so neither base error
 * handling nor any view update runs.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.SearchPanel.SearchAdapter;

class SearchResultCallback extends StockRequestCallback<BaseStockSearchRespListBean> {

    final SearchAdapter searchSection;

    SearchResultCallback(SearchAdapter searchAdapter, BaseActivity baseActivityReference) {
        super(baseActivityReference);
        this.searchSection = searchAdapter;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean obj) {
        if (searchSection.panel.tradeFragment.isAdded()) {
            // Cleared before the response is checked, so an empty response also empties the list
            // that the hint then replaces.
            searchSection.results.clear();
            if (obj.getStocks() != null && obj.getStocks().size() != 0) {
                searchSection.panel.searchResultHint.setVisibility(View.GONE);
                searchSection.panel.searchListView.setVisibility(View.VISIBLE);
                searchSection.results.addAll(obj.getStocks());
            } else {
                searchSection.panel.searchResultHint.setVisibility(View.VISIBLE);
                searchSection.panel.searchListView.setVisibility(View.GONE);
            }
            searchSection.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
    }

}
