/*
 * Serializable wrapper that holds one StockFundFlowInfo in its data field, read and replaced
 * through the getter and setter.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

public class StockFundFlowInfoData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	StockFundFlowInfo data;

	public StockFundFlowInfo getData() {
		return data;
	}

	public void setData(StockFundFlowInfo data) {
		this.data = data;
	}

}
