/*
 * Removes the current stock from the watchlist on a debounced tap, shows a success toast and calls
 * updateBottomBar so the add bar replaces the remove bar.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.view.DebouncedClickListener;

class RemoveWatchlistClickListener extends DebouncedClickListener {
    final StockTrendAnalysisFragment fragment;

    RemoveWatchlistClickListener(StockTrendAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // Joining substring(0, 2) and substring(2) gives back the whole intent code, the same key
        // updateBottomBar checks with hasStock; a code shorter than two characters throws.
        fragment.watchlistManager.deleteStock(fragment.getActivity().getIntent().getStringExtra("code").substring(0, 2)
                + fragment.getActivity().getIntent().getStringExtra("code").substring(2));
        Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_LONG).show();
        fragment.updateBottomBar();
    }
}
