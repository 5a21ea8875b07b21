/*
 * Holds a risk questionnaire's initial data plus an answered flag that starts at 0. It has only
 * getters and setters and no logic.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 风险评估问卷数据
 */
public class StockQuestionResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private StockQuestionInitData initData;
	private int checked = 0; //是否已回答
	public StockQuestionInitData getInitData() {
		return initData;
	}
	public void setInitData(StockQuestionInitData initData) {
		this.initData = initData;
	}
	public int getChecked() {
		return checked;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
}
