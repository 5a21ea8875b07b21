/*
 * Handles a debounced tap on a market index node by opening the stock trend screen for that index,
 * started from the header holder's fragment.
 */
package com.galrono.firstp2p.fragment;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBoardIndexResponse;
import com.galrono.firstp2p.stock.ui.StockTrendActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class IndexNodeClickListener extends DebouncedClickListener {
    final StockFragment.ComposeHeaderHolder holder;
    final StockBoardIndexResponse.IndexNode node;

    IndexNodeClickListener(StockFragment.ComposeHeaderHolder holder, StockBoardIndexResponse.IndexNode item) {
        this.holder = holder;
        this.node = item;
    }

    @Override
    public void onSafeClick(View v) {

        Activity context = holder.fragment.getActivity();
        String name = node.mName;
        // The code is the exchange code followed by the stock code with no separator. For example,
        // "ab" and "123" give "ab123".
        String code = node.mExchangeCode + node.mStockCode;
        // Fixed value 4 passed to StockTrendActivity.createIntent.
        int type = 4;

        holder.fragment.startActivity(StockTrendActivity.createIntent(context, name, code, type));
    }
}
