/*
 * Serializable bean with a code, name and limit for one bank, accessed only through getters and
 * setters.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 银行
 *
 */
public class Bank implements Serializable {

	private static final long serialVersionUID = -5552663862453285206L;
	private String bankCode; // 银行代码
	private String bankName; // 银行名称
	/**
	 * The limit is text, not a number; callers must parse it before comparing amounts.
	 */
	private String limit; // 限额

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getLimit() {
		return limit;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
}
