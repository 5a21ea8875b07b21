/*
 * Result callback for a certificate request: it stores the returned certificate on the activity
 * first and only then calls verifyCertPassword.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockCertificate;
import com.galrono.firstp2p.stock.sign.ResultCallback;

class StockCertificateCallback extends ResultCallback<StockCertificate> {
    final StockCertificateAct activity;

    StockCertificateCallback(StockCertificateAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StockCertificate certificate) {
        activity.certificate = certificate;
        activity.verifyCertPassword();
    }
}
