/*
 * Debounced submit handler for the identity authentication screen. It hides the soft keyboard
 * first. When passwordVerified is set, it downloads a certificate using a request from
 * certVerifier.createCsr built from the trimmed password, and the result comes back through
 * IdentityAuthCertificateCallback; otherwise it calls verifyCertificate directly.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galrono.firstp2p.stock.sign.CertRequests;
import com.galrono.firstp2p.view.DebouncedClickListener;

class IdentityAuthSubmitListener extends DebouncedClickListener {

    final StockIdentiyAuthenticationActivity activity;

    IdentityAuthSubmitListener(StockIdentiyAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        View targetView = activity.getWindow().peekDecorView();
        // peekDecorView returns null when the window has no decor view yet; the keyboard step is
        // skipped then.
        if (null != targetView) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
        }
        if (activity.passwordVerified) {
            CertRequests.downloadCert(activity.certVerifier.createCsr("",
                    activity.pswEdit.getText().toString().trim()), activity.getHandler(), activity, "1", new IdentityAuthCertificateCallback(this));
        } else {
            activity.verifyCertificate();
        }
    }
}
