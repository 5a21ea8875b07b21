/*
 * Toggles the panel's keyboard by starting a margin slide animation, passing true when the
 * keyboard view is not currently shown.
 */
package com.galrono.firstp2p.stock.trade;

/** 切换键盘的显示/隐藏 */
class TogglePanelTask implements Runnable {
    final QuickTradePanel page;

    TogglePanelTask(QuickTradePanel page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.new MarginSlideAnimation(!page.keyboardView.isShown()).start();
    }
}
