/*
 * Adds the board shown by StockBoardTrendActivity to the favorites store and swaps the add bar for
 * the remove bar, or shows a limit-reached toast when the store is full.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockBoardTrendAddFavoriteListener implements View.OnClickListener {
    final StockBoardTrendActivity activity;

    StockBoardTrendAddFavoriteListener(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.favoriteStore.isFull()){
            // The category id is upper-cased here, and the remove listener uses the same
            // upper-casing when it builds its delete key.
            activity.favoriteStore.insertStock(activity.boardItem.mName,activity.boardItem.mCategoryId.toUpperCase(),activity.boardItem.mId,12,activity.getActivity());
            activity.showToast("添加成功");
            activity.addBar.setVisibility(View.GONE);
            activity.removeBar.setVisibility(View.VISIBLE);
        }else{
            activity.showToast("添加失败，自选股已达上限");
        }
    }
}
