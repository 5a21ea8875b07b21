/*
 * Passes a StockPDFDownloadService download's progress and state to
 * StockConsultationDetailActivity's progress bar, percent label and error panel. When the service
 * reports status 1, it opens StockPDFActivity on the local file.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.service.StockPDFDownloadService;

class ConsultationDownloadProgressListener implements StockPDFDownloadService.ProgressListener {

    private final StockConsultationDetailActivity activity;

    ConsultationDownloadProgressListener(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final double progress) {
        activity.pdfProgressBar.setMax(100);
        // The bar truncates and the label rounds, so progress 0.996 gives a bar value of 99 but
        // the label "100%".
        activity.pdfProgressBar.setProgress(((Double) (progress * 100)).intValue());
        activity.pdfProgressText.setText(String.valueOf(Math.round(progress * 100)) + "%");
    }

    @Override
    public void onStateChanged(int msg, int status) {
        // Status 2 shows progress and hides the error panel. Status 0 shows the error panel only
        // when msg is 2. Status 1 hides both panels and opens the viewer. Any other pair leaves
        // both panels as they are.
        if (status == 2) {
            activity.pdfProgressLayout.setVisibility(View.VISIBLE);
            activity.pdfErrorLayout.setVisibility(View.GONE);
        }
        if (status == 0 && msg == 2) {
            activity.pdfProgressLayout.setVisibility(View.GONE);
            activity.pdfErrorLayout.setVisibility(View.VISIBLE);
        }
        if (status == 1) {
            activity.pdfProgressLayout.setVisibility(View.GONE);
            activity.pdfErrorLayout.setVisibility(View.GONE);
            // The file is looked up by consultationItem.mPdfPath, the same key the click listeners
            // use to start the download.
            activity.startActivity(StockPDFActivity.newIntent(activity.getActivity(),
                    activity.downloadBinder.getFile(activity.consultationItem.mPdfPath).getAbsolutePath()));
        }
    }
}
