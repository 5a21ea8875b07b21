/*
 * Static shortcuts to screen metrics kept by MobileApplication: pixel width and height, density,
 * and the content height below the title bar.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.MobileApplication;

public class ScreenUtil2 {

    public static int getContentHeight() {
        return MobileApplication.getRootWithoutTitleHeight();
    }

    /**
     * An empty-state view fills the content area below the title bar.
     */
    public static int getEmptyViewHeight() {
        // Returns exactly getContentHeight, so the two values always change together.
        return getContentHeight();
    }

    public static int getPxWidth() {
        return MobileApplication.getPxWidth();
    }

    public static int getPxHeight() {
        return MobileApplication.getPxHeight();
    }

    public static float getDensity() {
        return MobileApplication.getDensity();
    }


}
