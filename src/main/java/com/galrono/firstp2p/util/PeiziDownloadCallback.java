/*
 * Handles the response carrying the trade app's download address for TradeAppLauncher. Both
 * outcomes close the launcher activity's loading dialog. A non-empty Android URL is downloaded as
 * tradeclient.apk.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PeiziDownloadVo;

class PeiziDownloadCallback extends HttpCallback<PeiziDownloadVo> {
    final TradeAppLauncher owner;// SUPPRESS CHECKSTYLE

    PeiziDownloadCallback(TradeAppLauncher owner, BaseActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(PeiziDownloadVo peiziDownloadVo) {
        this.owner.activity.getDialogManager().dismissLoading();
        // An empty URL skips the download, and nothing further is shown.
        if (!StringUtil.isEmpty(peiziDownloadVo.getAndroidUrl())) {
            DownloadUtil.download(this.owner.activity, peiziDownloadVo.getAndroidUrl(), "tradeclient.apk");
        }
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
        this.owner.activity.getDialogManager().dismissLoading();
    }
}
