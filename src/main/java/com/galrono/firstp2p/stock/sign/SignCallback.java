/*
 * Passes a successful sign response to a ResultCallback on the given Handler's thread through
 * SignResultRunnable. On error it first runs the base error handling. Then, for one specific error
 * code, it opens StockCertificateAct from the host activity.
 */
package com.galrono.firstp2p.stock.sign;

import android.content.Intent;
import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.ui.StockCertificateAct;

final class SignCallback extends HttpCallback<Object> {
    final Handler handler;
    final ResultCallback<Object> callback;
    final BaseActivity hostActivity;

    SignCallback(BaseActivity context, Handler handler, ResultCallback<Object> callback, BaseActivity hostActivity) {
        super(context);
        this.handler = handler;
        this.callback = callback;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(Object result) {
        handler.post(new SignResultRunnable(this, result));
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        // errorCode must be non-null here, because equals is called on it.
        if (errorCode.equals("11001")) {
            Intent mIntent = new Intent(hostActivity, StockCertificateAct.class);
            hostActivity.startActivity(mIntent);
        }
    }
}
