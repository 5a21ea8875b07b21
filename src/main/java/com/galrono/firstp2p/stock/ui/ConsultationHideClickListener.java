/*
 * Click listener that hides the PDF download error panel by setting it GONE; the download state in
 * the binder is not changed.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * 隐藏下载错误的信息
 */
class ConsultationHideClickListener implements View.OnClickListener {

    private final StockConsultationDetailActivity activity;

    ConsultationHideClickListener(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pdfErrorLayout.setVisibility(View.GONE);
    }
}
