/*
 * Confirm-button handler for the non-Wi-Fi download warning: it starts the download with mobile
 * networks allowed, then closes the dialog.
 */
package com.galrono.firstp2p.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DownloadConfirmListener2 implements View.OnClickListener {
    final Activity activity;
    final String url;
    final String fileName;
    final Dialog dialog;

    DownloadConfirmListener2(Activity activity, String url, String fileName, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Passes allowMobile true because the user has just agreed to download off Wi-Fi.
        DownloadUtil.downloadWithManager(activity, url, fileName, true);
        dialog.dismiss();
    }
}
