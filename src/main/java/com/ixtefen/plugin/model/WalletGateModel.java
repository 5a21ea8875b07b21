/*
 * Home-page reply: common response fields, the page data, a refresh address and a flag telling
 * that cached data is shown.
 */
package com.ixtefen.plugin.model;

/**
 * 钱包首页数据（api/walletGate）
 */
public class WalletGateModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	public WalletGateModel$WalletGateDataModel data;
	/** 首页刷新的地址 */
	public String refreshURL;
	/** 本次显示的是本地缓存的数据 */
	public boolean isgetFromCache;
}
