/*
 * OrderSubmitClickListener hands this runnable to the trade confirmation dialog; running it calls
 * that listener's submitOrder.
 */
package com.galrono.firstp2p.stock.ui;

class SubmitRunnable implements Runnable {

    final OrderSubmitClickListener submitter;

    SubmitRunnable(OrderSubmitClickListener orderSubmitClickListener) {
        this.submitter = orderSubmitClickListener;
    }

    @Override
    public void run() {
        submitter.submitOrder();
    }

}
