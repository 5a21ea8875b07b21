/*
 * Forwards a click to the loading view's parent by calling performClick on it, so the tap runs
 * whatever click listener the parent has.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class RefreshParentClickListener extends DebouncedClickListener {
    
    final StockBaseTransactionActivity activity;
    
    RefreshParentClickListener(StockBaseTransactionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        // The cast requires the parent to be a View, or a ClassCastException is thrown.
        View parent = (View) activity.loadingView.getParent();
        parent.performClick();
    }

}
