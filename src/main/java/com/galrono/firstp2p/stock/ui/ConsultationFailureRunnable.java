/*
 * Posted to the consultation screen's handler after a failed request, so the network error state
 * is set on that handler's thread.
 */
package com.galrono.firstp2p.stock.ui;

class ConsultationFailureRunnable implements Runnable {

    final ConsultationResponseCallback owner;

    ConsultationFailureRunnable(ConsultationResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadStateLayout.showNetworkError();
    }
}
