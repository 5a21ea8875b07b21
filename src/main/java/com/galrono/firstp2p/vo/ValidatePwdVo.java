/*
 * Carries the single risk_weak_pwd value as a string, unparsed.
 */
package com.galrono.firstp2p.vo;

public class ValidatePwdVo {
	String risk_weak_pwd;

	public String getRisk_weak_pwd() {
		return this.risk_weak_pwd;
	}
	public void setRisk_weak_pwd(String risk_weak_pwd) {
		this.risk_weak_pwd = risk_weak_pwd;
	}
}
