/*
 * Adds no fields beyond what BaseModel declares.
 */
package com.melnetec.plugin.model;

/**
 * 绑定的银行卡以及余额
 * 
 */
public class BindedBanks extends BaseModel {

	private static final long serialVersionUID = 6691329637432285232L;

}
