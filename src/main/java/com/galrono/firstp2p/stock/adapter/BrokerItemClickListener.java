/*
 * Handles a tap on a whole broker row. It makes that row's item the adapter's selection, tells the
 * adapter's optional listener, and then redraws the list.
 */
package com.galrono.firstp2p.stock.adapter;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;

class BrokerItemClickListener implements View.OnClickListener {
    final StockMultiplyBrokerAdapter outer;
    final StockMultiplyBrokerListItem item;

    BrokerItemClickListener(StockMultiplyBrokerAdapter outer, StockMultiplyBrokerListItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        outer.selectedItem = item;
        if (outer.listener != null) {
            outer.listener.onSelected(outer.selectedItem);
        }
        // The redraw makes getView restyle every row, since highlighting compares each item to
        // selectedItem by reference.
        outer.notifyDataSetChanged();
    }
}
