package com.galrono.firstp2p.stock.ui;

import android.webkit.WebViewClient;

/**
 * Keeps the broker's trade pages, and the links they open, inside the fragment's WebView.
 */
class TitleClickListener extends WebViewClient {
    final StockMultiplyBrokerTradeFragment fragment;

    TitleClickListener(StockMultiplyBrokerTradeFragment fragment) {
        this.fragment = fragment;
    }
}
