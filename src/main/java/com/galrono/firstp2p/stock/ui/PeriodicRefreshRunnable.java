/*
 * Drives StockGeneralFragment's auto refresh every three seconds.
 */
package com.galrono.firstp2p.stock.ui;

class PeriodicRefreshRunnable implements Runnable {
    final StockGeneralFragment owner;

    PeriodicRefreshRunnable(StockGeneralFragment stockGeneralFragment) {
        owner = stockGeneralFragment;
    }

    @Override
    public void run() {
        owner.refreshAll();
        // owner.refreshTask holds an instance of this class, so the refresh keeps re-posting until
        // onPause removes the handler's callbacks.
        owner.handler.postDelayed(owner.refreshTask, 3000L);
    }
}
