/*
 * Base for invite record rows, holding a display type that starts at 0 and a date title that stays
 * null until set.
 */
package com.galrono.firstp2p.vo;

public class InviteRecord {
	
	// UI显示类型

	private int uiType = 0;
	
	private String dateTitle;

	public String getDateTitle() {
		return dateTitle;
	}

	public void setDateTitle(String dateTitle) {
		this.dateTitle = dateTitle;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}
}
