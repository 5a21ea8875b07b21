/*
 * Opens the board trend screen for one board when its row is tapped, building a BoardItem from the
 * category id, board id and name captured when the row was bound.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBoardListResponse;

class BoardItemClickListener2 implements View.OnClickListener {
    final TopListCallback parent;
    final String categoryId;
    final String boardId;
    final String boardName;

    BoardItemClickListener2(TopListCallback parent, String categoryId, String boardId, String boardName) {
        this.parent = parent;
        this.categoryId = categoryId;
        this.boardId = boardId;
        this.boardName = boardName;
    }

    @Override
    public void onClick(View v) {
        StockBoardListResponse.BoardItem p1 = new StockBoardListResponse.BoardItem();
        p1.mCategoryId = categoryId;
        p1.mId = boardId;
        p1.mName = boardName;
        // Only these three fields are filled and the rest keep their defaults; the intent is built
        // with the owning fragment's activity as its context.
        parent.fragment.startActivity(StockBoardTrendActivity.createIntent(parent.fragment.getActivity(), p1));
    }

}
