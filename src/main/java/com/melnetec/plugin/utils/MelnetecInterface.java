package com.melnetec.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.melnetec.plugin.activity.LoadingActivity;

/**
 * The pay plug-in's entry for the host app: each call opens LoadingActivity with the caller's
 * parameters ("data"), the flow to run ("enter_from") and the receiver that gets the result
 * ("key_receiver").
 */
public class MelnetecInterface {

	/** 充值：key_merchant_id, key_user_id, key_out_order_id, key_trustp2pflag, sign */
	public static void gotoPay(Context context, Bundle params, ResultReceiver receiver) {
		start(context, params, receiver, "pay");
	}

	/** 基金开户 */
	public static void registerFund(Context context, Bundle params, ResultReceiver receiver) {
		start(context, params, receiver, "registerFund");
	}

	/** 基金支付前验证支付密码 */
	public static void validatePasswd(Context context, Bundle params, ResultReceiver receiver) {
		start(context, params, receiver, "validatePasswd");
	}

	/**
	 * Shared by all three entries. params and receiver are put into the Intent as given.
	 */
	private static void start(Context context, Bundle params, ResultReceiver receiver, String from) {
		Intent intent = new Intent(context, LoadingActivity.class);
		// LoadingActivity reads these three extra names. Keep them in step with it.
		intent.putExtra("data", params);
		intent.putExtra("key_receiver", receiver);
		// Selects the flow to run: "pay", "registerFund" or "validatePasswd".
		intent.putExtra("enter_from", from);
		// A caller that is not an activity needs a new task to start one.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
