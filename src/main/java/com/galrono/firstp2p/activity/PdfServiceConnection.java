/*
 * Connects PDFActivity to StockPDFDownloadService. On connect, it stores the binder and registers
 * the activity's download listener for pdfUrl. It then acts on the download status: 0 starts the
 * download, and 1 opens the existing file in P2PPDFActivity and finishes. Any other status is left
 * for the listener to handle.
 */
package com.galrono.firstp2p.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.service.StockPDFDownloadService;

class PdfServiceConnection implements ServiceConnection {
        final PDFActivity activity;

        PdfServiceConnection(PDFActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect the field is null, so later uses of downloadBinder need to check
            // for that.
            activity.downloadBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                IBinder service) {
            activity.downloadBinder = (StockPDFDownloadService.DownloadBinder)service;
            if (!TextUtils.isEmpty(activity.pdfUrl)) {
                // The listener is registered before startDownload is called, so state changes for
                // this URL reach PdfDownloadListener.
                activity.downloadBinder.setListener(activity.pdfUrl,activity.downloadListener);
            }
            if (activity.downloadBinder.getStatus(activity.pdfUrl) == 0) {
                activity.downloadBinder.startDownload(activity.pdfUrl);
            } else if (activity.downloadBinder.getStatus(activity.pdfUrl) == 1) {
                Intent intent = P2PPDFActivity.createIntent(activity.getActivity(), activity.pdfTitle,
                        activity.downloadBinder.getFile(activity.pdfUrl).getAbsolutePath());
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
