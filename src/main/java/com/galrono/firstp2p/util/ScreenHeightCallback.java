/*
 * Gives the state panels their height when no parent view is given: the display height in pixels
 * less the title bar's layout height, for example 1920 - 144 = 1776. The activity must contain the
 * title bar view.
 */
package com.galrono.firstp2p.util;

import android.util.DisplayMetrics;

class ScreenHeightCallback implements DefaultPageView.HeightCallback {
    final DefaultPageView pageView;

    ScreenHeightCallback(DefaultPageView dpv){
        pageView=dpv;
    }

    @Override
    public int getHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        pageView.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels-pageView.titleBar.getLayoutParams().height;
    }
}
