/*
 * Adds nothing; the outcome is read from the inherited status fields.
 */
package com.melnetec.plugin.model;

/**
 * 零钱宝开户结果
 */
public class WXBOpenAccount extends BaseModel {
	private static final long serialVersionUID = 1L;
}
