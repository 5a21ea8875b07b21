/*
 * Runs on any result, ignoring code and arguments. It dismisses FinanceFragment's fullscreen
 * progress dialog, then records the "guidekey_new_p2p_tab_guide" key through
 * GuideHelper.markGuideShown.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GuideHelper;

class GuideDismissCallback implements ResultCallback {

    final FinanceFragment fragment;

    GuideDismissCallback(final FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object[] proxy) {
        fragment.getProgressHelper().fullscreenDialog.dismiss();
        GuideHelper.markGuideShown("guidekey_new_p2p_tab_guide");
    }
}
