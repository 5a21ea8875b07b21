/*
 * Pairs a stock risk questionnaire body (StockRiskInfo) with an answered flag that defaults to 0,
 * exposed only through plain getters and setters.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 股票风险测评
 */
public class StockRisk implements Serializable {
	private static final long serialVersionUID = 1L;
	private StockRiskInfo initData;
	private int checked = 0; //是否已回答
	public StockRiskInfo getInitData() {
		return initData;
	}
	public void setInitData(StockRiskInfo initData) {
		this.initData = initData;
	}
	public int getChecked() {
		return checked;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
}
