/*
 * The confirmation action handed to OrderDialogs; running it sends the order through
 * SubmitOrderAction.submitOrder.
 */
package com.galrono.firstp2p.stock.trade;

class SubmitRunnable implements Runnable {
    final SubmitOrderAction submitAction;

    SubmitRunnable(SubmitOrderAction submitOrderAction) {
        submitAction = submitOrderAction;
    }

    @Override
    public void run() {
        submitAction.submitOrder();
    }
}
