/*
 * Abstract receiver for request outcomes: subclasses must implement success through onModel and
 * failure through onFailure.
 */
package com.melnetec.plugin.verify.request;

import com.melnetec.plugin.verify.model.BaseModel;

import org.json.JSONObject;

public abstract class ModelCallback {

	public abstract <T> void onModel(T model);

	public abstract void onFailure(BaseModel model);

	/**
	 * Does nothing by default, so only subclasses that want the raw JSON override it.
	 */
	public void onJson(JSONObject json) {
	}
}
