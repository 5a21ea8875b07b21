/*
 * Closes the timeout dialog shown by PostResponseHandler.onTimeout, then gives the callback a
 * failure with respCode "-100" and the "qb_connect_timeout" string, reading both context and
 * callback from that handler.
 */
package com.ixtefen.plugin.request;

import android.content.DialogInterface;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.utils.ResourceUtils;

class TimeoutClickListener implements DialogInterface.OnClickListener
{
	final PostResponseHandler postResponseHandler;

	TimeoutClickListener(PostResponseHandler handler)
	{
		this.postResponseHandler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
		BaseModel baseModel = new BaseModel();
		baseModel.setRespCode(String.valueOf("-100"));
		baseModel.setRespMsg(this.postResponseHandler.context.getString(ResourceUtils.getStringId(this.postResponseHandler.context, "qb_connect_timeout")));
		this.postResponseHandler.callback.onFailure(baseModel);
	}
}
