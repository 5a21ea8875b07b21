/*
 * Serializable risk-test questionnaire holding a questionnaire ID string and the list of
 * StockRiskInfoDetail questions, both set and read through plain accessors.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 风险测试的问题对象
 */
public class StockQuestionInitData implements Serializable {

	/** 问卷ID **/
	private String hfwjid;
	/** 问题列表 **/
	private List<StockRiskInfoDetail> questionList;

	private static final long serialVersionUID = 1L;

	public String getHfwjid() {
		return hfwjid;
	}

	public void setHfwjid(String hfwjid) {
		this.hfwjid = hfwjid;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it are seen by this object
	 * too.
	 */
	public List<StockRiskInfoDetail> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<StockRiskInfoDetail> questionList) {
		this.questionList = questionList;
	}

}
