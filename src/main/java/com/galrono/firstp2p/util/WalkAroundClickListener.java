/*
 * Click handler for the walk-around button: it calls listener.onResult(0, 0) directly, without the
 * loading dialog that ReloadClickListener shows first.
 */
package com.galrono.firstp2p.util;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;

class WalkAroundClickListener implements View.OnClickListener {

    final DefaultPageView pageView;
    final ResultCallback listener;

    WalkAroundClickListener(DefaultPageView pv,ResultCallback cb){
        pageView=pv;
        listener=cb;
    }
    @Override
    public void onClick(View v) {
        listener.onResult(0, 0);
    }
}
