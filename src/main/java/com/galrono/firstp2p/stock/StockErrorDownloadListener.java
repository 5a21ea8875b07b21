/*
 * Starts a download of the trade client APK from the error activity's stockUrl, which
 * StockErrorVoCallback fills in when its request succeeds.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

import com.galrono.firstp2p.util.DownloadUtil;

/**
 *  下载更新
 */
class StockErrorDownloadListener implements android.view.View.OnClickListener {
    final StockErrorActivity activity;

    StockErrorDownloadListener(StockErrorActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // If stockUrl is null, the tap is ignored and no message is shown.
        if (activity.stockUrl != null) {
            DownloadUtil.download(activity, activity.stockUrl, "tradeclient.apk");
        }
    }
}
