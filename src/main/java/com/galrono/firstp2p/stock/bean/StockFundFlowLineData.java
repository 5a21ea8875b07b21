/*
 * Serializable wrapper around a list of StockFundFlowLine entries under the name data.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StockFundFlowLineData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field is public as well as having accessors, so callers can read or replace the list
	 * either way.
	 */
	public ArrayList<StockFundFlowLine> data;

	public ArrayList<StockFundFlowLine> getData() {
		return data;
	}

	public void setData(ArrayList<StockFundFlowLine> data) {
		this.data = data;
	}

}
