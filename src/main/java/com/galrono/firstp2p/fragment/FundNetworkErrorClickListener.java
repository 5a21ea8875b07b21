/*
 * Retries loading the fund list after a debounced tap on the network error view, by selecting the
 * current yield option again.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundNetworkErrorClickListener extends DebouncedClickListener {
    final FundListFragment fragment;

    FundNetworkErrorClickListener(FundListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override public void onSafeClick(View v) {
        // Reusing currentYieldIndex keeps the same filter while resetting the adapter and showing
        // progress again.
        fragment.selectYieldIndex(fragment.currentYieldIndex);
    }
}
