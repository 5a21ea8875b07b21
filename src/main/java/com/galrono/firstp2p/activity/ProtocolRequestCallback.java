package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * The transfer agreement is confirmed: the loading indicator goes and the screen closes.
 */
class ProtocolRequestCallback extends HttpCallback<String> {
    final TransProtocalActivity activity;

    ProtocolRequestCallback(TransProtocalActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Dismissed before finish so the loading dialog does not outlive the closing screen.
        activity.getDialogHelper().dismiss();
        activity.finish();
    }
}
