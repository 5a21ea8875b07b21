/*
 * Holds the number of unused bonuses as a string, exactly as received.
 */
package com.galrono.firstp2p.vo;

public class UnUsedBonusVo {
	String unusedBonusCount;

	public String getUnusedBonusCount() {
		return unusedBonusCount;
	}

	public void setUnusedBonusCount(String unusedBonusCount) {
		this.unusedBonusCount = unusedBonusCount;
	}
}
