/*
 * Debounced click handler for the stock compose header. It opens StockMultiplyOpenActivity,
 * building the intent from the activity that hosts the holder's fragment.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockMultiplyOpenActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class ComposeHeaderClickListener extends DebouncedClickListener {
    final StockFragment.ComposeHeaderHolder holder;
    final StockFragment fragment;

    ComposeHeaderClickListener(StockFragment.ComposeHeaderHolder holder, StockFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        holder.fragment.startActivity(StockMultiplyOpenActivity.createIntent(holder.fragment.getActivity()));
    }
}
