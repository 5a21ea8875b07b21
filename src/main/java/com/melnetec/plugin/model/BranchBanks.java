/*
 * Response model for a bank's name and number with its branch list, which starts empty rather than
 * null.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;

/**
 * 银行列表实体类
 * 
 */
public class BranchBanks extends BaseModel {
	private static final long serialVersionUID = 1L;
	/**
	 * 银行名称
	 */
	public String bankName;
	/**
	 * 银行编码
	 */
	public String bankNo;
	/**
	 * 支行银行列表
	 */
	public ArrayList<BranchBank> branchBanks = new ArrayList<BranchBank>();

}
