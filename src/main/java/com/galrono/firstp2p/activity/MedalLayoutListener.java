/*
 * After the drag container's first layout, makes the top and bottom sections each as tall as the
 * container. It applies the new heights with requestLayout.
 */
package com.galrono.firstp2p.activity;

import android.view.ViewTreeObserver;

class MedalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MedalDetailActivity activity;

    MedalLayoutListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops the requestLayout calls below from triggering it again
        // in a loop.
        activity.dragContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.topSection.getLayoutParams().height = activity.dragContainer.getHeight();
        activity.bottomSection.getLayoutParams().height = activity.dragContainer.getHeight();
        activity.topSection.requestLayout();
        activity.bottomSection.requestLayout();
    }
}
