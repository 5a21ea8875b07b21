/*
 * Relays a scroll of a synchronised view to the synchronizer by passing the view and its
 * horizontal offset to scrollOthers; the vertical offset y is not used.
 */
package com.galrono.firstp2p.stock.view;

class ScrollTogetherListener implements StockScrollTogetherView.ScrollListener {
    final StockScrollTogetherView.ScrollSynchronizer controller;

    ScrollTogetherListener(StockScrollTogetherView.ScrollSynchronizer controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(StockScrollTogetherView view, int x, int y) {
        controller.scrollOthers(view, x);
    }
}
