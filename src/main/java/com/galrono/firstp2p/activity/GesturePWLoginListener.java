/*
 * Opens the login screen for password verification when the gesture settings callback fires,
 * ignoring its result code and args. The extras ask for gesture handling and name the calling
 * class. The request code is 4 when the gesture lock is enabled and 3 otherwise, so the activity's
 * result handler can tell the two cases apart.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GestureLockHelper;

class GesturePWLoginListener implements ResultCallback {
    final GesturePWSettingActivity activity;

    GesturePWLoginListener(GesturePWSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        Intent intent = new Intent(activity.getContext(), LoginActivity.class);
        intent.putExtra("key_needgesture", true);
        intent.putExtra("isVerifyPassword", true);
        intent.putExtra("from_key", activity.getClassName());
        if (GestureLockHelper.isGestureLockEnabled(activity.getContext())) {
            activity.startActivityForResult(intent, 4);
        } else {
            activity.startActivityForResult(intent, 3);
        }
        activity.overridePendingTransition(R.anim.login_in_anim, 0);
    }
}
