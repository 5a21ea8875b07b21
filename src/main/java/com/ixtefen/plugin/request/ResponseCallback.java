/*
 * Receiver of results from the response handlers: onModel takes a mapped object, onJson takes a
 * raw success JSON and does nothing unless overridden, and onFailure takes any error as a
 * BaseModel.
 */
package com.ixtefen.plugin.request;

import com.ixtefen.plugin.model.BaseModel;

import org.json.JSONObject;

public abstract class ResponseCallback {

	public abstract <T> void onModel(T model);

	public void onJson(JSONObject json) {
	}

	public abstract void onFailure(BaseModel errModel);
}
