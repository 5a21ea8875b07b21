package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Runnable used to simulate a click on the loading view's parent.
 * 
 */
class PerformClickRunnable implements Runnable {
    
    final StockBaseTransactionActivity activity;
    
    PerformClickRunnable(StockBaseTransactionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ((View) activity.loadingView.getParent()).performClick();
    }

}
