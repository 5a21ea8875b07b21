/*
 * A plain Serializable record, not a BaseModel, so it has no status fields; amounts are held as
 * strings.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;

/**
 * 零钱宝份额账户
 */
public class WXBAmountEarnModle implements Serializable {
	private static final long serialVersionUID = 1L;
	public String shareAcctId; // 份额账户号
	public String lastRevenue; // 昨日收益（元）
	public String totalRevenue; // 累计收益（元）
}
