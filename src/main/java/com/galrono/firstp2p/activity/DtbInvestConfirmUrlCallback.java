package com.galrono.firstp2p.activity;

import android.net.Uri;

import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.HashMap;

class DtbInvestConfirmUrlCallback implements MessageCallback {
    final DtbInvestConfirmWebviewActivity activity;
    DtbInvestConfirmUrlCallback(DtbInvestConfirmWebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(String url) {
        // URLs with any other scheme, and other type values, are ignored.
        if (url.indexOf("invest://") != -1
                && url.startsWith("invest://")) {
            String type = Uri.parse(url).getQueryParameter("type");
            if (type.equals("recharge")) {
                CommonUtil.copyMap(activity.registerBroadcast(), CommonUtil.parseUrlParams(url), true, new String[] { "type" });
                activity.loadingDialog.show();
            } else if (type.equals("invest")) {
                HashMap<String, String> param = CommonUtil.parseUrlParams(url);
                // The type key is removed so only the bid fields reach submitBid.
                param.remove("type");
                activity.submitBid(param);
            }
        }
    }
}
