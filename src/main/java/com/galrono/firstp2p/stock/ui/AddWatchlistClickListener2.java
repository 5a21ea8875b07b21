/*
 * Adds the stock named by the host activity's intent extras to the watchlist on a debounced click,
 * unless the watchlist is full, then calls setupBottomBar so the add bar is swapped for the remove
 * bar.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.view.DebouncedClickListener;

class AddWatchlistClickListener2 extends DebouncedClickListener {

    final StockTrendFragment fragment;

    AddWatchlistClickListener2(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (fragment.watchlist.isFull()) {
            Toast.makeText(fragment.getActivity(), "添加失败，自选股已达上限", Toast.LENGTH_LONG).show();
            return;
        }
        // The "code" extra must hold at least two characters: its first two are passed as the
        // exchange and the rest as the symbol, e.g. "sh600000" gives "sh" and "600000".
        fragment.watchlist.insertStock(fragment.getActivity().getIntent().getStringExtra("name"),
                fragment.getActivity().getIntent().getStringExtra("code").substring(0, 2),
                fragment.getActivity().getIntent().getStringExtra("code").substring(2),
                fragment.marketType, fragment.getActivity());
        Toast.makeText(fragment.getActivity(), "添加成功", Toast.LENGTH_LONG).show();
        fragment.setupBottomBar();
    }
}
