/*
 * Click listener for DialogResponseHandler's timeout dialog. It dismisses the dialog, then passes
 * the callback a failure with code "-100" and the qb_connect_timeout text from the owner's
 * context.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class TimeoutListener implements DialogInterface.OnClickListener {

	final DialogResponseHandler owner;

	TimeoutListener(DialogResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode("" + -100);
		baseModel.setRespMsg(owner.context.getString(ResourceUtils.getStringResId(owner.context,"qb_connect_timeout")));
		owner.callback.onFailure(baseModel);
	};
}
