/*
 * Removes the current board from the favorites store, confirms with a toast and shows the add bar
 * again in place of the remove bar.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockBoardTrendRemoveFavoriteListener implements View.OnClickListener {
    final StockBoardTrendActivity activity;

    StockBoardTrendRemoveFavoriteListener(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete key is the upper-cased category id followed directly by the board id, so "bk"
        // and "01" give "BK01".
        activity.favoriteStore.deleteStock(activity.boardItem.mCategoryId.toUpperCase()+ activity.boardItem.mId);
        activity.showToast("删除成功");
        activity.addBar.setVisibility(View.VISIBLE);
        activity.removeBar.setVisibility(View.GONE);
    }
}
