/*
 * Result callback that calls GuideHelper with the fixed key "guidekey_cutscreen" for any code or
 * data it receives, so the guide is recorded under that key.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GuideHelper;

/** Marks the cutscreen guide as shown */
class CutScreenGuideListener implements ResultCallback {

    final CutScreenActivity activity;

    CutScreenGuideListener(CutScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... data) {
        GuideHelper.markGuideShown("guidekey_cutscreen");
    }
}
