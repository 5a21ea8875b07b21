/*
 * Closes the connection-error dialog shown by PostResponseHandler, then reports a failure to that
 * handler's callback with respCode "-200" and the "qb_connect_error" string as message, reading
 * both context and callback from the handler.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class ConnectErrorClickListener implements DialogInterface.OnClickListener
{
	final PostResponseHandler postResponseHandler;

	ConnectErrorClickListener(PostResponseHandler handler)
	{
		this.postResponseHandler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode(String.valueOf("-200"));
		baseModel.setRespMsg(this.postResponseHandler.context.getString(ResourceUtils.getStringId(this.postResponseHandler.context, "qb_connect_error")));
		this.postResponseHandler.callback.onFailure(baseModel);
	}
}
