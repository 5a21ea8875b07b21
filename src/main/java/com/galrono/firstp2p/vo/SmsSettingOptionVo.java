package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * One SMS the user may switch on or off: its key (sent back when saving), its title and its
 * status (1 on, 0 off).
 */
public class SmsSettingOptionVo implements Serializable {

	/**
	 * Fixed so stored copies stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String key;

	private String title;

	/**
	 * A missing status reads as 0, which is off.
	 */
	private int status;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
