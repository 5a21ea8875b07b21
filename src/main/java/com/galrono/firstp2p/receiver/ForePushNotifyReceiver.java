/*
 * Shows pass-through push content to the user while an activity is running. It reads the "message"
 * and "customContentString" extras and takes an optional "title" from the custom content JSON. It
 * then opens PushDialogActivity with these values and isNotify set to true.
 */
package com.galrono.firstp2p.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.PushDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 前台透传消息处理receiver，弹出对应的提示框
 * */
public class ForePushNotifyReceiver extends BroadcastReceiver {

	private Dialog dialog;

	private BaseActivity activity;

	/**
	 * Each instance is built for one activity, so it is created in code rather than declared in
	 * the manifest.
	 */
	public ForePushNotifyReceiver(BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A broadcast with no extras is ignored.
		if (bundle != null) {
			String customContent = bundle
					.getString("customContentString");
			String message = bundle.getString("message");
			String title = "";
			try {
				// A null customContent is skipped and a malformed one throws; the title then stays empty.
				// optString gives "" when the "title" key is absent.
				if (customContent != null) {
					title = new JSONObject(customContent).optString("title");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// The dialog activity receives the raw customContentString as well as the title taken
			// from it.
			Intent pushIntent = new Intent(context, PushDialogActivity.class);
			pushIntent.putExtra("message", message);
			pushIntent.putExtra("title", title);
			pushIntent.putExtra("isNotify", true);
			pushIntent.putExtra("customContentString", customContent);
			// NEW_TASK lets startActivity work when the receiving context is not an activity.
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pushIntent);
		}
	}
}
