/*
 * Click listener for the timeout dialog that ConfigurableResponseHandler shows when showDialog is
 * set. It dismisses the dialog and builds a BaseModel with code "-100" and the qb_connect_timeout
 * string, which it reads from the owner's context at click time.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class ConfigTimeoutListener implements DialogInterface.OnClickListener {

	final ConfigurableResponseHandler owner;

	ConfigTimeoutListener(ConfigurableResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		// Concatenating with "" turns the int into the text "-100", the same code that onTimeout
		// uses on its non-dialog path.
		baseModel.setRespCode("" + -100);
		baseModel.setRespMsg(owner.context.getString(ResourceUtils.getStringResId(owner.context,"qb_connect_timeout")));
		// The callback gets a failure only after the user clicks.
		owner.callback.onFailure(baseModel);
	};
}
