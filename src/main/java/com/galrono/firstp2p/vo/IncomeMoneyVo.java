/*
 * Holds a split of an amount into a principal part and an interest part plus an overall total, as
 * three doubles with plain accessors; nothing here checks that the total equals the sum.
 */
package com.galrono.firstp2p.vo;

public class IncomeMoneyVo {
	double  corpus;  //部分本金
	double  income;  //部分利息
	double earning_all;//总金额
	public double getCorpus() {
		return corpus;
	}
	public void setCorpus(double corpus) {
		this.corpus = corpus;
	}
	public double getIncome() {
		return income;
	}
	public void setIncome(double income) {
		this.income = income;
	}
	public double getEarning_all() {
		return earning_all;
	}
	public void setEarning_all(double earning_all) {
		this.earning_all = earning_all;
	}
}
