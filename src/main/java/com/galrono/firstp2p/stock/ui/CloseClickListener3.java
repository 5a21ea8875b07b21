/*
 * Debounced click handler that finishes the activity hosting StockTrendIndexFragment, which closes
 * the whole screen rather than just the fragment.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class CloseClickListener3 extends DebouncedClickListener {
    final StockTrendIndexFragment owner;

    CloseClickListener3(StockTrendIndexFragment stockTrendIndexFragment) {
        owner = stockTrendIndexFragment;
    }

    @Override
    public void onSafeClick(View view) {
        owner.getActivity().finish();
    }
}
