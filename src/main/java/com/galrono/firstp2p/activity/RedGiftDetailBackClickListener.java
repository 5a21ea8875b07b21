/*
 * Click listener that finishes WebViewRedGiftDetailActivity on any click, whatever view it is
 * attached to.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class RedGiftDetailBackClickListener
    implements android.view.View.OnClickListener {

    final WebViewRedGiftDetailActivity activity;

    RedGiftDetailBackClickListener(WebViewRedGiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
