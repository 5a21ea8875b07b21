/*
 * Opens the stock trend screen for one index row, passing the row's name and its market code
 * joined directly to its stock code.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class IndexItemClickListener implements View.OnClickListener {

    final String name;
    final String marketCode;
    final String stockCode;
    final IndexCallback parent;

    IndexItemClickListener(final IndexCallback parent, final String name, final String marketCode, final String stockCode) {
        this.parent = parent;
        this.name = name;
        this.marketCode = marketCode;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(View v) {
        // The codes are joined without a separator, so "ab" and "123" give "ab123", and a null
        // part becomes the text "null".
        parent.fragment.startActivity(StockTrendActivity.createIntent(parent.fragment.getActivity(), name, marketCode + stockCode, 4));
    }

}
