/*
 * One label and value row of a trade's details; sort holds the row's order as text, not as a
 * number.
 */
package com.ixtefen.plugin.model;

import java.io.Serializable;

/**
 * 交易详情中的一行：名称与值
 */
public class WalletTradeDetailListItemModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String paramKey; // 字段，如 orderStatus、totalMoney
	public String paramDesc; // 显示的名称
	public String paramValue; // 值
	public String sort; // 排序
}
