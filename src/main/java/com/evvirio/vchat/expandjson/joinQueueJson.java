/*
 * Carries a queue position and wait time as ints given to the constructor; getPostion and
 * setPostion read and write waitNum, while getRemaingTime and setRemaingTime read and write
 * waitTime.
 */
package com.evvirio.vchat.expandjson;

public class joinQueueJson {
	private int waitNum;
	private int waitTime;

	public joinQueueJson( int waitNum, int waitTime) {
		this.waitNum = waitNum;
		this.waitTime = waitTime;
		
	}

	public int getPostion() {
		return waitNum;
	}

	public void setPostion( int waitNum) {
		this.waitNum = waitNum;
	}
	public int getRemaingTime() {
		return waitTime;
	}

	public void setRemaingTime(int waitTime) {
		this.waitTime = waitTime;
	}
	
}
