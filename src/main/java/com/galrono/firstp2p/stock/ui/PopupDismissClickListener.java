/*
 * Debounced click handler that closes the board category popup's dialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class PopupDismissClickListener extends DebouncedClickListener {
    final StockTrendIndexBoardFragment.BoardCategoryPopupHolder popupHolder;
    final StockTrendIndexBoardFragment fragment;

    PopupDismissClickListener(StockTrendIndexBoardFragment.BoardCategoryPopupHolder boardCategoryPopupHolder, StockTrendIndexBoardFragment indexBoardFragment) {
        popupHolder = boardCategoryPopupHolder;
        fragment = indexBoardFragment;
    }

    @Override
    public void onSafeClick(View view) {
        // The dialog may not have been created yet, and in that case the click does nothing.
        if (popupHolder.dialog != null) {
            popupHolder.dialog.dismiss();
        }
    }
}
