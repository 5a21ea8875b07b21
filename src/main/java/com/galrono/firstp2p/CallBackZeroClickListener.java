/*
 * Click listener that reports result 0 straight to its ResultCallback; the stored activity plays
 * no part in the click.
 */
package com.galrono.firstp2p;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;

class CallBackZeroClickListener implements View.OnClickListener {

    final ResultCallback callBack;
    final BaseActivity activity;

    CallBackZeroClickListener(BaseActivity activity, ResultCallback cb) {
        this.activity = activity;
        this.callBack = cb;
    }

    @Override
    public void onClick(View v) {
        callBack.onResult(0);
    }
}
