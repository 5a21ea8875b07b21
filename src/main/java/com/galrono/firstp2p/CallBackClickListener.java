/*
 * Click listener that passes its stored ResultCallback to the owning BaseActivity's
 * handleCallBackClick, which decides what result to deliver.
 */
package com.galrono.firstp2p;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;

class CallBackClickListener implements View.OnClickListener {

    final ResultCallback callBack;
    final BaseActivity activity;

    CallBackClickListener(BaseActivity activity, ResultCallback cb) {
        this.activity = activity;
        this.callBack = cb;
    }

    @Override
    public void onClick(View v) {
        activity.handleCallBackClick(callBack);
    }
}
