/*
 * After each global layout, checks whether the splash layout's bottom edge reaches the screen
 * height, and hides the user icon if it does.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galrono.firstp2p.common.CommonUtil;

class GesturePWLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GesturePWActivity activity;

    GesturePWLayoutListener(GesturePWActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        int[] arrayOfInt = new int[2];
        activity.splashLayout.getLocationOnScreen(arrayOfInt);
        // Index 1 is the on-screen top y. A top of 1500 plus a height of 420 on a 1920-pixel
        // screen reaches 1920, so the icon is hidden; nothing here shows it again.
        if (arrayOfInt[1] + activity.splashLayout.getHeight() >= CommonUtil.getScreenHeight(activity)) {
            activity.userIconView.setVisibility(View.GONE);
        }
    }
}
