/*
 * Links the supported-bank span on the payment screen to WebAppActivity with "url" and "title"
 * extras, following the same pattern as the agreement span.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;

import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;

/**
 * Tap on the bank list span. It opens the supported-bank page under the base URL in
 * WebAppActivity, with a localized title.
 */
class PayBankListSpanListener implements ClickSpan.onSpanClickListener {
	final PayActivity activity;

	PayBankListSpanListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onSpanClick() {
		Intent intent = new Intent(this.activity,
				WebAppActivity.class);
		// The path is appended to the base URL read at tap time, with no slash check, so a
		// trailing slash on the base would be doubled.
		intent.putExtra("url", Constants.getBaseUrl() + "/bankList.html");
		intent.putExtra("title", ResourceUtils.getString(this.activity,
				"up_title_support_bank_list"));
		this.activity.startActivity(intent);
	}
}
