/*
 * Serializable untyped holder in which userData maps string keys to arbitrary values and initData
 * is a list of string-to-string maps. Callers must know the keys and cast the userData values
 * themselves.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StockInfor implements Serializable {
	private static final long serialVersionUID = 1L;

	private HashMap<String, Object> userData;
	private ArrayList<HashMap<String, String>> initData;

	public HashMap<String, Object> getUserData() {
		return userData;
	}

	public void setUserData(HashMap<String, Object> userData) {
		this.userData = userData;
	}

	public ArrayList<HashMap<String, String>> getInitData() {
		return initData;
	}

	public void setInitData(ArrayList<HashMap<String, String>> initData) {
		this.initData = initData;
	}

}
