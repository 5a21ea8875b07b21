/*
 * Runnable posted to the download binder's handler when a download begins; it calls the listener's
 * onStateChanged with state 0 and result 2 before any bytes are read.
 */
package com.galrono.firstp2p.stock.service;

class InitialProgressRunnable implements Runnable {
    final StockPDFDownloadService.DownloadBinder.DownloadTask task;

    final StockPDFDownloadService.ProgressListener listener;

    InitialProgressRunnable(StockPDFDownloadService.DownloadBinder.DownloadTask task, StockPDFDownloadService.ProgressListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStateChanged(0, 2);
    }
}
