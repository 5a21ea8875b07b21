/*
 * Holds a batch of push messages together with a system time string and an unread count. Until
 * they are set, unreadCount is 0 and the other two fields are null.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PushMessage implements Serializable {
	
	private String sysTime;
	private int unreadCount;
	private ArrayList<PushMessageVo> message;

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public ArrayList<PushMessageVo> getMessage() {
		return message;
	}

	public void setMessage(ArrayList<PushMessageVo> message) {
		this.message = message;
	}

}
