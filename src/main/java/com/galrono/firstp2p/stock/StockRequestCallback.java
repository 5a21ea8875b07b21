/*
 * Base HTTP callback for stock trading requests. It refreshes the session's active time on each
 * success and handles session and service error codes before falling back to HttpCallback's own
 * error handling.
 */
package com.galrono.firstp2p.stock;

import android.content.Intent;
import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;

public class StockRequestCallback<T> extends HttpCallback<T> {

	private BaseActivity activity;

	public StockRequestCallback(BaseActivity activity) {
		super(activity);
		this.activity = activity;
   }


	/**
	 * Subclasses that override onSuccess must call super, or the active time read by
	 * isSessionValid stops moving forward.
	 */
	@Override
	public void onSuccess(T result) {
		// 每次请求都会刷新activetime，减少登录次数。
		StockSessionManager.getInstance().refreshActiveTime();
	}


	@Override
	public void onError(String code, String message) {
		// Codes 30000 and 30001 send the stop-service broadcast and then, since neither is 20001,
		// still reach super.onError.
		if (TextUtils.equals(code, "30000") ||TextUtils.equals(code, "30001")) {
			Intent intent = new Intent("com.nfc.first.stock.stopservice");
			activity.sendBroadcast(intent);
		}
		if(TextUtils.equals(code, "20001")) {
			// session过期处理
			StockSessionManager.getInstance().clearLogin();
			// For this code the login screen is started and the exit broadcast is sent, and
			// super.onError is skipped.
			activity.startActivity(new Intent(activity, StockLoginActivity.class));
			Intent intent = new Intent("com.galrono.firstp2p.exitStockTrade");
			activity.sendBroadcast(intent);
		} else {
			super.onError(code, message);
		}
	}

	@Override
	public boolean isPushUrl(String url) {
		// Any URL containing the trade-details path counts as a push URL; all others are decided
		// by HttpCallback.
		if (url.contains("stock-trade/trade-details")) {
			return true;
		}else {
			return super.isPushUrl(url);
		}
	}

}
