package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.TipsDialog;

/**
 * Tap on the pay info area. It shows an explanation of card binding, with Constants.CONTACT_INFO
 * placed between the two text resources.
 */
class PayActivity$4 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$4(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
		TipsDialog dialog = new TipsDialog(this.this$0.mContext,
				ResourceUtils.getStyleId(this.this$0.mContext,
						"up_loading_dialog"));
		dialog.setTitle(ResourceUtils.getString(this.this$0.mContext,
				"up_dialog_bind_card_explaining_title"));
		dialog.setContent(ResourceUtils.getString(this.this$0.mContext,
				"up_dialog_bind_card_explaining_content")
				+ Constants.CONTACT_INFO
				+ ResourceUtils.getString(this.this$0.mContext,
						"up_dialog_bind_card_explaining_content2"));
		dialog.show();
	}
}
