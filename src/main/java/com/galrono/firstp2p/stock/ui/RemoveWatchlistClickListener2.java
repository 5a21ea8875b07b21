/*
 * On a debounced click, deletes the current stock from the watchlist by its "code" extra, shows a
 * success toast and calls setupBottomBar so the add bar replaces the remove bar.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.view.DebouncedClickListener;

class RemoveWatchlistClickListener2 extends DebouncedClickListener {

    final StockTrendFragment fragment;

    RemoveWatchlistClickListener2(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // Joining the two-character prefix with the rest rebuilds the whole code, e.g. "sh" +
        // "600000"; the code needs at least two characters.
        fragment.watchlist.deleteStock(
                fragment.getActivity().getIntent().getStringExtra("code").substring(0, 2)
                        + fragment.getActivity().getIntent().getStringExtra("code").substring(2));
        Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_LONG).show();
        fragment.setupBottomBar();
    }
}
