/*
 * Receives post results; onJson is optional and does nothing unless overridden.
 */
package com.melnetec.plugin.net;

import com.melnetec.plugin.model.BaseModel;

import org.json.JSONObject;

public abstract class ResultCallback {

	public abstract <T> void onModel(T model);
	
	public void onJson(JSONObject json){
		
	}

	public abstract void onFailure(BaseModel baseModel);

}
