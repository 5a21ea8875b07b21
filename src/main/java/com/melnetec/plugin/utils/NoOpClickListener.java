/*
 * Does nothing on click; serves as the fallback dialog's button action in openPaySuccessPage.
 */
package com.melnetec.plugin.utils;

import android.view.View;

// 空操作的点击监听事件
final class NoOpClickListener implements View.OnClickListener {


	@Override
	public void onClick(View view) {
	}
}
