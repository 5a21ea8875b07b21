/*
 * Runnable that scrolls one view to the synchronizer's scrollX with a vertical offset of 0. It
 * reads scrollX when it runs, not when it is created.
 */
package com.galrono.firstp2p.stock.view;

class ScrollTogetherRunnable implements Runnable {
    final StockScrollTogetherView.ScrollSynchronizer controller;
    final StockScrollTogetherView view;

    ScrollTogetherRunnable(StockScrollTogetherView.ScrollSynchronizer controller, StockScrollTogetherView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.scrollTo(this.controller.scrollX, 0);
    }
}
