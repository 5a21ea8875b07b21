/*
 * Does nothing on click; serves as cancel for the positive limit prompt in openPayResultPage.
 */
package com.melnetec.plugin.utils;

import android.view.View;

// 空操作的点击监听事件
final class NoOpPromptListener implements View.OnClickListener {


	@Override
	public void onClick(View view) {
	}
}
