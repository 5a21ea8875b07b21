/*
 * On a debounced click, opens the F10 activity for the stock given by the host activity's "name"
 * and "code" extras, passing the fragment's market type; the trend header installs it as its click
 * listener.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class F10ClickListener extends DebouncedClickListener {

    final StockTrendFragment fragment;

    F10ClickListener(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        fragment.startActivity(StockF10Activity.createIntent(fragment.getActivity(),
                fragment.getActivity().getIntent().getStringExtra("name"),
                fragment.getActivity().getIntent().getStringExtra("code"),
                fragment.marketType));
    }
}
