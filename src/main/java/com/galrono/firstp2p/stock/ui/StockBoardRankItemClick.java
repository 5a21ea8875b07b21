/*
 * A debounced click handler for one row of the board's rank list opens the stock trend screen for
 * that row's stock, passing its name, code and asset.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockRankListResponse;
import com.galrono.firstp2p.view.DebouncedClickListener;

class StockBoardRankItemClick extends DebouncedClickListener {
    final StockBoardTrendActivity.StockRankAdapter parent;
    final StockRankListResponse.RankItem rankItem;

    StockBoardRankItemClick(StockBoardTrendActivity.StockRankAdapter parent, StockRankListResponse.RankItem rankItem) {
        this.parent = parent;
        this.rankItem = rankItem;
    }

    @Override
    public void onSafeClick(View v) {

        // The stock code passed on is the market code joined directly in front of the item code,
        // so market code "X" and code "123" give "X123".
        parent.getActivity().startActivity(StockTrendActivity.createIntent(parent.getActivity(), rankItem.mName,rankItem.mMarketCode + rankItem.mCode, rankItem.mStockAsset));

    }
}
