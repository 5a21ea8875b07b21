/*
 * Click listener that finishes WebViewRedGiftActivity on any click, whatever view it is attached
 * to.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class RedGiftBackClickListener
    implements android.view.View.OnClickListener {

    final WebViewRedGiftActivity activity;

    RedGiftBackClickListener(WebViewRedGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
