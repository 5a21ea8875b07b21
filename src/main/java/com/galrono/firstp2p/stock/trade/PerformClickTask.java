/*
 * Clicks the panel's order button programmatically, so whatever runs this task triggers the
 * button's own click handler just as a real tap would.
 */
package com.galrono.firstp2p.stock.trade;

class PerformClickTask implements Runnable {
    final QuickTradePanel quickTradePanel;

    PerformClickTask(QuickTradePanel quickTradePanel) {
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public void run() {
        quickTradePanel.orderButton.performClick();
    }
}
