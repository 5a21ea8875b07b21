/*
 * Base callback for HTTP requests tied to an activity: subclasses supply onSuccess, and the
 * default onError hides the activity's loading indicator and toasts the error text. Call setUrl
 * before onError runs. Both the push check and the fund-server check read the stored url, and for
 * a non-push request with non-empty errorJson a null url makes url.contains throw.
 */
package com.galrono.firstp2p.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.TesterServerConfig;
import com.galrono.firstp2p.util.StringUtil;

public abstract class HttpCallback<T> {

	private BaseActivity activity;
	private String url;

	public HttpCallback(BaseActivity activity) {
		this.activity = activity;
	}

	public abstract void onSuccess(T t);

	public void onError(String error, String errorJson) {
		activity.getLoadingHelper().dismiss();
		// We are in push sign in/out verify, no toast will be shown.
		if (!isPushUrl(url) && !TextUtils.isEmpty(errorJson)) {
			// Fund-server errors get a long toast and all others a short one.
			if (isFundServerError(error, errorJson)) {
				Toast.makeText(activity, errorJson, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, errorJson, Toast.LENGTH_SHORT).show();
			}
		}
		AppLog.logNoop(error, errorJson);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Outside the TEST environment this is true when the url contains push/signIn or push/signOut.
	 * In TEST, or for an empty url, it is false, so toasts still appear.
	 */
	public boolean isPushUrl(String url) {
		boolean isPush = false;
		if (TesterServerConfig.currentEnv != TesterServerConfig.EnvType.TEST) {
			if (!StringUtil.isEmpty(url)) {
				if (url.indexOf("push/signIn") != -1) {
					isPush = true;
				} else if (url.indexOf("push/signOut") != -1) {
					isPush = true;
				}
			}
		}
		return isPush;
	}

	// 基金服务器返回错误码800时为true
	public boolean isFundServerError(String error, String errorJson) {
		return url.contains(Constant.getFundServerUrl()) && error != null && "800".equals(error);
	}

}
