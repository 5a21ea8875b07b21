package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;

/**
 * Asks to cancel the order of the row it was bound to, through the owning fragment.
 */
class BackOutItemClickListener implements View.OnClickListener {

    final StockBackOutItemBean item;
    final StockBackOutFragment.BackOutItemAdapter parent;

    BackOutItemClickListener(final StockBackOutFragment.BackOutItemAdapter parent, final StockBackOutItemBean item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.confirmCancel(item);
    }

}
