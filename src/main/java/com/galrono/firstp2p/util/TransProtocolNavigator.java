/*
 * Opens the protocol screen using the stored activity; only type 1 is handled, and any other type
 * does nothing.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.TransProtocalActivity;

public class TransProtocolNavigator {
	BaseActivity activity;
	public TransProtocolNavigator(BaseActivity act) {
		this.activity = act;
	}
	/**
	 * 根据协议类型转到相应位置
	 */
	public void openProtocol(int type) {
		if (type == 1) {
			Intent intent = new Intent(activity, TransProtocalActivity.class);
			activity.startActivity(intent);
		}
	}
}
