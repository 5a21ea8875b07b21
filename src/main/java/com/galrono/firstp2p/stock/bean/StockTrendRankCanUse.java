package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * Answer to the exchange status query: data is "1" while the market is open.
 */
public class StockTrendRankCanUse implements Serializable{
	/**
	 * Any value other than "1", including null, is not the open state.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
