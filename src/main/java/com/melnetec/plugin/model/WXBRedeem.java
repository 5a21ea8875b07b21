/*
 * Declares no fields, so callers judge the redemption only by status, respCode and respMsg.
 */
package com.melnetec.plugin.model;

/**
 * 零钱宝转出（赎回）结果
 */
public class WXBRedeem extends BaseModel {
	private static final long serialVersionUID = 1L;
}
