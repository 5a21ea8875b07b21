/*
 * Carries a list of PushItemStatusVo details, and a PushItem holds a list of these as its
 * switches.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

public class PushItemStatus {
	
	private ArrayList<PushItemStatusVo> detail;

	public ArrayList<PushItemStatusVo> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<PushItemStatusVo> detail) {
		this.detail = detail;
	}

	
}
