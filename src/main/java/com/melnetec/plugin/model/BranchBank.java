/*
 * Serializable bean for one branch bank, a name and a code. Its fields are protected, not private,
 * so subclasses and classes in this package can read them directly as well as through the
 * accessors.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 银行列表实体类
 * 
 */
public class BranchBank implements Serializable {
	private static final long serialVersionUID = 5552844141577340305L;
	/**
	 * 支行名称
	 */
	protected String branchBankName;
	/**
	 * 支行code
	 */
	protected String branchBankCode;

	public String getBranchBankCode() {
		return branchBankCode;
	}

	public String getBranchBankName() {
		return branchBankName;
	}

	public void setBranchBankCode(String branchBankCode) {
		this.branchBankCode = branchBankCode;
	}

	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

}
