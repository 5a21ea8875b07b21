/*
 * Advances a spinner's rotation by 10 degrees, wrapping at 360, redraws it, and reposts itself
 * every 20 ms until removed from the view's queue.
 */
package com.galrono.firstp2p.view;

class HeaderSpinRunnable implements Runnable {
    final PullRefreshHeaderView2.SpinnerHeaderView spinnerView;

    HeaderSpinRunnable(PullRefreshHeaderView2.SpinnerHeaderView spinnerView) {
        this.spinnerView = spinnerView;
    }

    @Override
    public void run() {
        spinnerView.rotation += 10;
        spinnerView.rotation %= 360;
        spinnerView.invalidate();
        spinnerView.postDelayed(spinnerView.spinRunnable, 20);
    }
}
