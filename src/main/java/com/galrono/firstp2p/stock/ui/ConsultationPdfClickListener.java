/*
 * Click listener that asks the activity's download binder to start fetching the consultation PDF
 * keyed by consultationItem.mPdfPath, without first checking the binder's current status.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * 点击下载PDF
 */
class ConsultationPdfClickListener implements View.OnClickListener {

    private final StockConsultationDetailActivity activity;

    ConsultationPdfClickListener(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadBinder.startDownload(activity.consultationItem.mPdfPath);
    }
}
