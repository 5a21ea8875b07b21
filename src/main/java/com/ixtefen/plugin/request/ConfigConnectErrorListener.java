/*
 * Click listener for the connection-error dialog that ConfigurableResponseHandler shows when
 * showDialog is set. A click dismisses the dialog and sends the handler's callback a failure with
 * code "-200" and the qb_connect_error text.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class ConfigConnectErrorListener implements DialogInterface.OnClickListener {

	final ConfigurableResponseHandler owner;

	ConfigConnectErrorListener(ConfigurableResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode("" + -200);
		baseModel.setRespMsg(owner.context.getString(ResourceUtils.getStringResId(owner.context,"qb_connect_error")));
		owner.callback.onFailure(baseModel);
	};
}
