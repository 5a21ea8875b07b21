/*
 * Progress listener for StockPDFDownloadService on PDFActivity. Progress updates are ignored. A
 * state change with errcode 1 hides the loading view, opens P2PPDFActivity on the file downloaded
 * for pdfUrl, and finishes the activity.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.stock.service.StockPDFDownloadService;

class PdfDownloadListener implements StockPDFDownloadService.ProgressListener {
        final PDFActivity activity;

        PdfDownloadListener(PDFActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgress(double progress) {}

        @Override
        public void onStateChanged(int status, int errcode) {
            // Only errcode is tested and status is never read. Any errcode other than 1 leaves the
            // loading view showing.
            if (errcode == 1) {
                activity.getLoadingView().hide();
                Intent intent = P2PPDFActivity.createIntent(activity.getActivity(), activity.pdfTitle,
                        activity.downloadBinder.getFile(activity.pdfUrl).getAbsolutePath());
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
