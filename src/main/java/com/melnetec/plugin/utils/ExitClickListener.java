/*
 * On click sends the synchronous local exit broadcast through PayUtils; openPayResultPage uses it
 * for the lowMark "02" dialog.
 */
package com.melnetec.plugin.utils;

import android.content.Context;
import android.view.View;

// 自定义监听事件 发送退出广播关闭界面
final class ExitClickListener implements View.OnClickListener {
	final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		PayUtils.sendExitBroadcast(context);
	}
}
