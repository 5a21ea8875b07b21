/*
 * Reload hook registered by MyMedalFragment. For request code 1 it starts a new medal request and
 * asks the current adapter to redraw the data it holds now; other codes are ignored.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class MyMedalReloadCallback implements ResultCallback {

    final MyMedalFragment fragment;

    MyMedalReloadCallback(MyMedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        if (requestCode == 1) {
            fragment.loadMedals();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
