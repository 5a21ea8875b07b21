/*
 * Reload hook registered by MedalWallFragment: only request code 1 triggers loadMedals, which does
 * nothing while a request is pending; other codes are ignored.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class MedalWallReloadCallback implements ResultCallback {

    final MedalWallFragment fragment;

    MedalWallReloadCallback(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        if (requestCode == 1) {
            fragment.loadMedals();
        }
    }
}
