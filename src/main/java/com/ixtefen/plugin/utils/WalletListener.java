/*
 * Hook the host app implements; the wallet calls it with the current activity and the share
 * parameters.
 */
package com.ixtefen.plugin.utils;

import android.app.Activity;

import java.util.Map;

/**
 * 宿主应用注册的分享回调：钱包网页请求分享时调用
 */
public interface WalletListener {
	void onShareClick(Activity activity, Map<String, Object> params);
}
