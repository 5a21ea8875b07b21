/*
 * An element of WXBQuerryTradeModel's list; it is Serializable so the enclosing model serializes
 * with it.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 零钱宝一笔转入或转出
 */
public class WXBTradeRecordItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String tradeTime; // 交易时间
	public String fundAmount; // 金额（元）
}
