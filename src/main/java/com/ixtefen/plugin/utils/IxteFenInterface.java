package com.ixtefen.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletGateModel;
import com.ixtefen.plugin.model.WalletH5AppInfo;
import com.ixtefen.plugin.request.RequestManager;
import com.ixtefen.plugin.request.ResponseCallback;

import java.util.List;

/**
 * The wallet plug-in's entry for the host app. params carries key_merchant_id, key_user_id and
 * the server's sign; isRelease picks the release or the test wallet server.
 */
public class IxteFenInterface {

	/**
	 * Builds the wallet home page inside the host's screen and returns its root view.
	 */
	public static View gotoWalletByView(Context context, Bundle params, ResultReceiver receiver, boolean isRelease) {
		Constants.setRelease(isRelease);
		Intent intent = new Intent();
		// params goes under "data" and the receiver under "key_receiver", in the one intent that
		// both init and showHomeView receive.
		intent.putExtra("data", params);
		intent.putExtra("key_receiver", receiver);
		ViewManager manager = ViewManager.getInstance();
		manager.init(context, intent, null);
		manager.showHomeView(intent);
		// The root layout is returned so the host can place it in its own view tree.
		return manager.getRootLayout();
	}

	/**
	 * Asks the wallet gate how many unread marks its apps carry and sends the count to receiver
	 * under "redDot", with type as the result code so the caller knows which query answered.
	 * Nothing is sent when the gate cannot be reached.
	 */
	public static void redDot(Context context, Bundle params, final ResultReceiver receiver, final int type, boolean isRelease) {
		Constants.setRelease(isRelease);
		String url = Constants.getCurrUrl() + "/api/walletGate?merchantId=" + params.getString("key_merchant_id")
				+ "&userId=" + params.getString("key_user_id") + "&sign=" + params.getString("sign");
		RequestManager.getInstance().postQuiet(context, url, true, new ResponseCallback() {
			@Override
			public <T> void onModel(T model) {
				WalletGateModel gate = (WalletGateModel) model;
				// A missing gate or missing data still sends a count of 0.
				int count = 0;
				if (gate != null && gate.data != null) {
					count = countRedDots(gate.data.firstWalletH5AppInfos) + countRedDots(gate.data.secondWalletH5AppInfos);
				}
				Bundle result = new Bundle();
				result.putInt("redDot", count);
				receiver.send(type, result);
			}

			@Override
			public void onFailure(BaseModel errModel) {
			}
		}, WalletGateModel.class, false, true, false);
	}

	/**
	 * Sums the marks of one list. A null list adds 0, and a mark WalletUtils.isEmpty accepts adds
	 * 0. A numeric mark adds its value after trimming, and anything else adds 1. For example,
	 * marks "2", " 3 ", "" and "new" give 2+3+0+1=6.
	 */
	static int countRedDots(List<WalletH5AppInfo> apps) {
		int count = 0;
		if (apps != null) {
			for (WalletH5AppInfo app : apps) {
				try {
					count += WalletUtils.isEmpty(app.appRedDot) ? 0 : Integer.parseInt(app.appRedDot.trim());
				} catch (NumberFormatException e) {
					// A mark that is not a number still counts as one.
					count++;
				}
			}
		}
		return count;
	}
}
