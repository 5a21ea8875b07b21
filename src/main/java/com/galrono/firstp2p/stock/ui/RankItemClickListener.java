/*
 * Opens the stock trend screen for the tapped rank detail row, looking the row up by its bound
 * position at the moment of the tap.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class RankItemClickListener implements View.OnClickListener {

    final int position;
    final StockTrendIndexRankDetailActivity.RankDetailAdapter parent;

    RankItemClickListener(final StockTrendIndexRankDetailActivity.RankDetailAdapter parent, final int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // rankItems is read at tap time rather than bind time, so after the list changes the tap
        // opens whatever row now sits at that position. The code passed is the market code
        // followed by the stock code, and the last argument is 0.
        parent.getActivity().startActivity(StockTrendActivity.createIntent(parent.getActivity(), parent.rankItems.get(position).getStockname(),
                parent.rankItems.get(position).getMarketcode() + parent.rankItems.get(position).getStockcode(),
                0));
    }

}
