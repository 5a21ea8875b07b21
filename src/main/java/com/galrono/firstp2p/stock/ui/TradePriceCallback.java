/*
 * Receives five-level quote data for a trade panel and fills the price field with the suggested
 * price for the panel's side. The first reply, arriving while the panel has no quote, also
 * registers the panel's trend callback under the joined exchange and id code. Errors run the base
 * handling and, if the fragment is still added, stop the refresh indicators and toast the message.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;

class TradePriceCallback extends StockRequestCallback<StockTrade5Bean> {
    final StockTradeFragment.TradePanel controller;

    TradePriceCallback(StockTradeFragment.TradePanel tradePanel, BaseActivity baseActivity) {
        super(baseActivity);
        this.controller = tradePanel;
    }

    @Override
    public void onSuccess(StockTrade5Bean stockTrade5Bean) {
        super.onSuccess(stockTrade5Bean);
        if (!this.controller.tradeFragment.isAdded()) {
            return;
        }
        // The check comes before quote is assigned, so the trend registration happens only on the
        // first successful reply.
        if (this.controller.quote == null) {
            this.controller.tradeFragment.notifyTrendProviderFor(this.controller.exchange + this.controller.stockId, this.controller.trendCallback);
        }
        this.controller.quote = stockTrade5Bean;
        if (this.controller.side == StockTradeFragment.TradeSide.BUY) {
            this.controller.priceEdit.setText(this.controller.formatPrice(this.controller.quote.mSuggestBuyPrice));
        } else {
            this.controller.priceEdit.setText(this.controller.formatPrice(this.controller.quote.mSuggestSellPrice));
        }
        // Puts the cursor after the new price, so further typing appends to it.
        this.controller.priceEdit.setSelection(this.controller.priceEdit.getText().length());
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        if (this.controller.tradeFragment.isAdded()) {
            this.controller.tradeFragment.notifyRefreshing(false);
            this.controller.refreshLayout.onPullDownRefreshComplete();
            Toast.makeText(this.controller.tradeFragment.getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
}
