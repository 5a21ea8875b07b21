/*
 * Click handler for the network error panel's reload button: it shows the activity's loading
 * dialog with a fixed text, then calls listener.onResult with two fixed zeros.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;

class ReloadClickListener implements View.OnClickListener {

    final DefaultPageView pageView;
    final ResultCallback listener;

    ReloadClickListener(DefaultPageView pv,ResultCallback rc){
        pageView=pv;
        listener=rc;
    }
    @Override
    public void onClick(View v) {
        pageView.activity.showLoadingDialog("\u52a0\u8f7d\u4e2d");
        listener.onResult(0, 0);
    }
}
