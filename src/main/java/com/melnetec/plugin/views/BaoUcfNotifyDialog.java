/*
 * Restyles the inherited notification dialog with the up_loading_dialog style, a white background
 * drawable, 18px padding on each side and black content text, and passes the dismiss listener to
 * the parent constructor.
 */
package com.melnetec.plugin.views;

import com.melnetec.plugin.verify.views.UcfNotifyDialog;
import com.melnetec.plugin.verify.views.UcfNotifyDialog$onDismissListener;
import android.content.Context;

import com.melnetec.plugin.utils.ResourceUtils;

public class BaoUcfNotifyDialog extends UcfNotifyDialog {

	public BaoUcfNotifyDialog(Context context, UcfNotifyDialog$onDismissListener dismissListener) {
		super(context, ResourceUtils.getStyleId(context,
				"up_loading_dialog"), dismissListener);
		mView.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context,
				"up_toast_white_bg")));
		mView.setPadding(18, 18, 18, 18);
		mContent.setTextColor(context.getResources().getColor(ResourceUtils.getColorId(context,
				"up_black")));
	}

}
