/*
 * Starts the activity described by params[0], which must be an Intent, for MedalWallFragment, then
 * gives the new screen the medal_fade_in enter animation and no exit animation.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class MedalWallClickCallback implements ResultCallback {

    final MedalWallFragment fragment;

    MedalWallClickCallback(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, Object... params) {
        Intent itn = (Intent) params[0];
        fragment.startActivity(itn);
        fragment.getActivity().overridePendingTransition(R.anim.medal_fade_in, 0);
    }
}
