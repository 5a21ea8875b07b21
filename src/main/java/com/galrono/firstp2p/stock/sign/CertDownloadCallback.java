/*
 * Takes a downloaded certificate from an HTTP request and passes it to a ResultCallback on the
 * given Handler's thread. It does this by posting a CertResultRunnable, which calls the callback.
 * Only success is forwarded; errors go through the HttpCallback base handling.
 */
package com.galrono.firstp2p.stock.sign;

import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockCertificate;

final class CertDownloadCallback extends HttpCallback<StockCertificate> {
    final Handler handler;
    final ResultCallback<StockCertificate> callback;

    CertDownloadCallback(BaseActivity context, Handler handler, ResultCallback<StockCertificate> callback) {
        super(context);
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(StockCertificate obj) {
        handler.post(new CertResultRunnable(this, obj));
    }

}
