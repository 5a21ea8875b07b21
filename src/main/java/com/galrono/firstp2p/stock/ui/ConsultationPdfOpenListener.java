/*
 * Debounced click handler that downloads the consultation PDF or opens it, based on the binder's
 * status for consultationItem.mPdfPath.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

/**
 * 点击打开PDF查看
 */
class ConsultationPdfOpenListener extends DebouncedClickListener {

    private final StockConsultationDetailActivity activity;

    ConsultationPdfOpenListener(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // Status 0 starts a download, and status 1 opens StockPDFActivity on the binder's file for
        // the same path. Any other status does nothing. The status is read again before the second
        // check.
        if (activity.downloadBinder.getStatus(activity.consultationItem.mPdfPath) == 0) {
            activity.downloadBinder.startDownload(activity.consultationItem.mPdfPath);
        } else if (activity.downloadBinder.getStatus(activity.consultationItem.mPdfPath) == 1) {
            activity.startActivity(StockPDFActivity.newIntent(activity.getActivity(),
                    activity.downloadBinder.getFile(activity.consultationItem.mPdfPath).getAbsolutePath()));
        }
    }
}
