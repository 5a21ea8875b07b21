/*
 * Holds the same tradeNo and limit fields as FastPayAuth plus an amount, all as strings.
 */
package com.melnetec.plugin.verify.model;

public class FastPayAuthState extends BaseModel {
	private static final long serialVersionUID = 1L;
	public String tradeNo;
    public String amount;
    public String fastPayLimitAmount;
}
