/*
 * Click listener that reports every click to its callback as result 0, whichever view was clicked.
 */
package com.galrono.firstp2p;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;

class TitleBarClickListener implements View.OnClickListener {
    TitleBarClickListener(BaseFragment fragment_, ResultCallback callback_) {
       fragment = fragment_;
       callback=callback_;
    }

    final ResultCallback callback;
    final BaseFragment fragment;
    @Override
    public void onClick(View v) {
        callback.onResult(0);
    }
}
