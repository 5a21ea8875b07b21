/*
 * Links the user-protocol span on the payment screen to WebAppActivity, passing the page address
 * and the page title as the "url" and "title" extras.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;

import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;

/**
 * Tap on the agreement span. It opens the user protocol page under the base URL in WebAppActivity,
 * with a localized title.
 */
class PayAgreementSpanListener implements ClickSpan.onSpanClickListener {
	final PayActivity activity;

	PayAgreementSpanListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onSpanClick() {
		Intent intent = new Intent(this.activity,
				WebAppActivity.class);
		// The page path is appended to whatever Constants.getBaseUrl returns at tap time, so a
		// changed base URL applies to later taps.
		intent.putExtra("url", Constants.getBaseUrl() + "/user_protocol.jsp");
		intent.putExtra("title", ResourceUtils.getString(this.activity,
				"up_title_user_protocol"));
		this.activity.startActivity(intent);
	}
}
