package com.galrono.firstp2p.activity;

import android.net.Uri;

import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.HashMap;

class DtbTransUrlCallback implements MessageCallback {
    final DtbTransWebviewActivity activity;
    DtbTransUrlCallback(DtbTransWebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(String url) {
        if (url.indexOf("invest://") != -1
                && url.startsWith("invest://")) {
            String type = Uri.parse(url).getQueryParameter("type");
            // Comparing from the literal means a URL with no type parameter is simply ignored.
            if ("transfer".equals(type)) {
                HashMap<String, String> param = CommonUtil.parseUrlParams(url);
                param.remove("type");
                activity.requestRedeem(param);
            }
        }
    }
}
