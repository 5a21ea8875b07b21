/*
 * Opens an external trading app when its package is installed, and otherwise asks the server for a
 * download link. The request is a post to api-future/download-url with an empty parameter map. Its
 * reply is parsed as PeiziDownloadVo and handed to PeiziDownloadCallback, tagged with the
 * activity's request tag.
 */
package com.galrono.firstp2p.util;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.PeiziDownloadVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class TradeAppLauncher {
    BaseActivity activity;

    public TradeAppLauncher(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void launchTradeApp() {
        if (CommonUtil.isPackageInstalled((Context) this.activity, "com.hundsun.stockwinner.homs")) {
            Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage("com.hundsun.stockwinner.homs");
            // The launch intent gets the MAIN action set explicitly; the return that follows keeps
            // the download request from also firing.
            launchIntentForPackage.setAction("android.intent.action.MAIN");
            this.activity.startActivity(launchIntentForPackage);
            return;
        }
        requestDownload();
    }

    public void requestDownload() {
        fetchDownloadUrl();
    }

    private void fetchDownloadUrl() {
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.setRequestUrl("api-future/download-url");
        requestVo.requestDataMap = new HashMap();
        requestVo.type = "post";
        requestVo.context = this.activity;
        requestVo.obj = PeiziDownloadVo.class;
        RequestDispatcher.dispatch(requestVo, new PeiziDownloadCallback(this, this.activity), this.activity.getRequestTag());
    }
}
