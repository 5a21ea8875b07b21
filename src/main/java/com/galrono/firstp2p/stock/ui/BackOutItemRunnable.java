/*
 * Defers cancelling a single order: when run, it hands the item bean captured at construction to
 * the owning fragment's cancelOrder, so the cancel can be queued and run later.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;

class BackOutItemRunnable implements Runnable {
    final StockBackOutFragment owner;
    final StockBackOutItemBean bean;

    BackOutItemRunnable(StockBackOutFragment stockBackOutFragment, StockBackOutItemBean backOutItemBean) {
        owner = stockBackOutFragment;
        bean = backOutItemBean;
    }

    @Override
    public void run() {
        owner.cancelOrder(bean);
    }
}
