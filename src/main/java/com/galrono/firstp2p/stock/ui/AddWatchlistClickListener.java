/*
 * Handles a debounced tap on the add-to-watchlist bar. If the fragment's watchlist manager reports
 * full, it only shows a failure toast. Otherwise it stores the stock, shows a success toast and
 * calls updateBottomBar so the remove bar replaces the add bar.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.view.DebouncedClickListener;

class AddWatchlistClickListener extends DebouncedClickListener {
    final StockTrendAnalysisFragment fragment;

    AddWatchlistClickListener(StockTrendAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (fragment.watchlistManager.isFull()) {
            Toast.makeText(fragment.getActivity(), "添加失败，自选股已达上限", Toast.LENGTH_LONG).show();
        } else {
            // The intent's "code" is split after its first two characters, so "ab1234" is stored
            // as "ab" and "1234". A code shorter than two characters makes substring throw.
            fragment.watchlistManager.insertStock(fragment.getActivity().getIntent().getStringExtra("name"),
                    fragment.getActivity().getIntent().getStringExtra("code").substring(0, 2),
                    fragment.getActivity().getIntent().getStringExtra("code").substring(2),
                    fragment.marketType, fragment.getActivity());
            Toast.makeText(fragment.getActivity(), "添加成功", Toast.LENGTH_LONG).show();
            fragment.updateBottomBar();
        }
    }
}
