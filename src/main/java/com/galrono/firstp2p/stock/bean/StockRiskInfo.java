/*
 * Holds one risk questionnaire, its id and its list of question details, with plain accessors and
 * no validation.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 股票风险测评主体
 */
public class StockRiskInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String wjid; //问卷ID
	/**
	 * Stays null until set, and the getter returns this same list instance, so callers share it.
	 */
	private List<StockRiskInfoDetail> questionList; //问卷问题列表
	
	public String getWjid() {
		return wjid;
	}
	public void setWjid(String wjid) {
		this.wjid = wjid;
	}
	public List<StockRiskInfoDetail> getQuestionList() {
		return questionList;
	}
	public void setQuestionList(List<StockRiskInfoDetail> questionList) {
		this.questionList = questionList;
	}
}
