/*
 * Reload hook registered by RookieMedalWallFragment: only request code 1 triggers loadMedals,
 * which does nothing while a request is pending.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class RookieMedalReloadCallback implements ResultCallback {

    final RookieMedalWallFragment fragment;

    RookieMedalReloadCallback(RookieMedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        if (requestCode == 1) {
            fragment.loadMedals();
        }
    }
}
