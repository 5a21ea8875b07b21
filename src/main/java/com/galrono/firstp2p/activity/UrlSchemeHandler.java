package com.galrono.firstp2p.activity;

import android.net.Uri;

import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.HashMap;

class UrlSchemeHandler implements MessageCallback {
	final ZdxWebViewActivity activity;

	UrlSchemeHandler(ZdxWebViewActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onMessage(String url) {
		if (url.indexOf("invest://") != -1) {
			if (url.startsWith("invest://")) {
				String type = Uri.parse(url).getQueryParameter("type");
				if ("recharge".equals(type)) {
					activity.progressDialog.show();
				} else if ("invest".equals(type)) {
					HashMap<String, String> paramsMap = CommonUtil.parseUrlParams(url);
					// The type only selects the action, so it is removed before the remaining
					// parameters are submitted.
					paramsMap.remove("type");
					activity.submitInvest(paramsMap);
				} else if ("redeem".equals(type)) {
					HashMap<String, String> paramsMap = CommonUtil.parseUrlParams(url);
					paramsMap.remove("type");
					activity.submitRedeem(paramsMap);
				}
			}
		}
	}
}
