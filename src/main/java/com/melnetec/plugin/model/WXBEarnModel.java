/*
 * An element of WXBQuerryEarnRecordModel's list; the date and amount are kept as strings.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 零钱宝一日的收益
 */
public class WXBEarnModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String revenueDate; // 日期
	public String lastRevenue; // 收益（元）
}
