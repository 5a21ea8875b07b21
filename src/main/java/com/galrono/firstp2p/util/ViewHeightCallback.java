/*
 * Reports the given view's height at the moment of the call; LayoutHeightListener calls it after
 * layout, when that height has been measured.
 */
package com.galrono.firstp2p.util;

import android.view.View;

class ViewHeightCallback implements DefaultPageView.HeightCallback {
    final DefaultPageView pageView;
    final View view;

    ViewHeightCallback(DefaultPageView dpv, View v){
        pageView=dpv;
        view=v;
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }
}
