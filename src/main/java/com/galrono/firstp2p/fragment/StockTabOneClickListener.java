/*
 * Handles a debounced tap on the stock header's first tab entry by opening the stock main screen
 * with 1 as its createIntent value.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockMainActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class StockTabOneClickListener extends DebouncedClickListener {
    final StockFragment.ComposeHeaderHolder holder;
    final StockFragment fragment;

    StockTabOneClickListener(StockFragment.ComposeHeaderHolder holder, StockFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // The activity is started through the holder's fragment; the fragment field of this
        // listener is not read here.
        holder.fragment.startActivity(StockMainActivity.createIntent(holder.fragment.getActivity(), 1));
    }
}
