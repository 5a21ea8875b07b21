/*
 * Runnable posted to the download binder's handler for each progress step. It turns a byte count
 * and a total into a fraction rounded to two decimals and passes it to the listener on the
 * handler's thread.
 */
package com.galrono.firstp2p.stock.service;

import java.math.BigDecimal;

class ProgressUpdateRunnable implements Runnable {
    final StockPDFDownloadService.DownloadBinder.DownloadTask task;

    final long downloaded;

    final long total;

    final StockPDFDownloadService.ProgressListener listener;

    ProgressUpdateRunnable(StockPDFDownloadService.DownloadBinder.DownloadTask task,
                                  long downloaded, long total, StockPDFDownloadService.ProgressListener listener) {
        this.task = task;
        this.downloaded = downloaded;
        this.total = total;
        this.listener = listener;
    }

    @Override
    public void run() {
        // An unknown total of -1 gives a negative or zero ratio, which is clamped to 0.
        double dp = Math.max(.0, downloaded / (double) total);
        // round to 2 decimal places
        BigDecimal bd = new BigDecimal(dp);
        // For example, 1234 of 4096 bytes is 0.30127, which rounds half up to 0.30.
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        dp = bd.doubleValue();
        listener.onProgress(dp);
    }
}
