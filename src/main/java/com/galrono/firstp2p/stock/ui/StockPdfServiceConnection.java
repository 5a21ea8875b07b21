/*
 * Binds the consultation detail screen to StockPDFDownloadService. On connect it keeps the binder,
 * registers the activity's download listener for the item's PDF path and starts the download. On
 * disconnect it drops the binder. No download starts when the path is null or empty.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.service.StockPDFDownloadService;

class StockPdfServiceConnection implements ServiceConnection {
    final StockConsultationDetailActivity activity;

    StockPdfServiceConnection(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.downloadBinder = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        activity.downloadBinder = (StockPDFDownloadService.DownloadBinder) service;
        if (!TextUtils.isEmpty(activity.consultationItem.mPdfPath)) {
            // The listener is registered before startDownload, so it is in place for that path
            // when the download begins.
            activity.downloadBinder.setListener(activity.consultationItem.mPdfPath, activity.downloadListener);
            activity.downloadBinder.startDownload(activity.consultationItem.mPdfPath);
        }
    }
}
