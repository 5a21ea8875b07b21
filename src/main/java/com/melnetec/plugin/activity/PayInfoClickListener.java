/*
 * Builds a new TipsDialog on every tap, from style and string resources looked up by name through
 * ResourceUtils, so repeated taps create separate dialogs.
 */
package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.TipsDialog;

/**
 * Tap on the pay info area. It shows an explanation of card binding, with Constants.CONTACT_INFO
 * placed between the two text resources.
 */
class PayInfoClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayInfoClickListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		TipsDialog dialog = new TipsDialog(this.activity.mContext,
				ResourceUtils.getStyleId(this.activity.mContext,
						"up_loading_dialog"));
		dialog.setTitle(ResourceUtils.getString(this.activity.mContext,
				"up_dialog_bind_card_explaining_title"));
		// Text is joined as first resource, then CONTACT_INFO, then second resource, with no
		// separators added, so any spacing must come from the resources.
		dialog.setContent(ResourceUtils.getString(this.activity.mContext,
				"up_dialog_bind_card_explaining_content")
				+ Constants.CONTACT_INFO
				+ ResourceUtils.getString(this.activity.mContext,
						"up_dialog_bind_card_explaining_content2"));
		dialog.show();
	}
}
