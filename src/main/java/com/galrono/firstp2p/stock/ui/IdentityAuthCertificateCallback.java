/*
 * Receives the certificate downloaded after the password check and stores it on the identity
 * authentication activity through the submit listener that created it. It then runs
 * verifyCertificate, which can now use that certificate.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockCertificate;
import com.galrono.firstp2p.stock.sign.ResultCallback;

class IdentityAuthCertificateCallback extends ResultCallback<StockCertificate> {

    private final IdentityAuthSubmitListener owner;

    IdentityAuthCertificateCallback(IdentityAuthSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StockCertificate callbackResult) {
        owner.activity.certificate = callbackResult;
        owner.activity.verifyCertificate();
    }
}
