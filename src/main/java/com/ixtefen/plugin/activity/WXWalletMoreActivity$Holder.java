/*
 * Holds one grid cell's child views so that WXWalletMoreActivity$ImageAdapter can refill a
 * recycled cell without looking its views up again.
 */
package com.ixtefen.plugin.activity;

import android.widget.ImageView;
import android.widget.TextView;

class WXWalletMoreActivity$Holder {
    TextView nameText;
    TextView expandText;
    ImageView iconView;
    ImageView subIconView;
    final WXWalletMoreActivity activity;

    WXWalletMoreActivity$Holder(WXWalletMoreActivity activity) {
        this.activity = activity;
    }
}
