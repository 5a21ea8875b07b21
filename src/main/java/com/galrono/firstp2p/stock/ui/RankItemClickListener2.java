/*
 * Click handler for one row of the trend rank list, bound to that row's position in the adapter's
 * items. Rows of adapter type 0 call the fragment's requestExchangeStatus with the row's sort
 * attribute, rank name and direction. All other rows open StockTrendActivity for the row's stock
 * name and combined code.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class RankItemClickListener2 implements View.OnClickListener {
    
    final StockTrendRankTotalFragment.RankListAdapter owner;
    
    final int position;
    
    RankItemClickListener2(StockTrendRankTotalFragment.RankListAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Items are read at click time, so the stored position must still index a valid entry
        // after the adapter's items are replaced.
        if (owner.items.get(position).getAdaptertype() == 0) {
            owner.fragment.requestExchangeStatus(owner.items.get(position).getSortArr(), 
                owner.items.get(position).getRankname(), 
                owner.items.get(position).getDirection());
        }
        else {
            owner.fragment.getActivity().startActivity(StockTrendActivity
                .createIntent(owner.fragment.getActivity(), 
                    owner.items.get(position).getStockName(), 
                    owner.items.get(position).getCombineCode(), 
                    0));
        }
    }
}
