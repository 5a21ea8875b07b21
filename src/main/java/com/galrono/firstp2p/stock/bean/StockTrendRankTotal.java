/*
 * Wraps a trend ranking reply as a public ArrayList of StockTrendHome entries, also reachable
 * through a getter and setter.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StockTrendRankTotal implements Serializable{
	public ArrayList<StockTrendHome> data;

	public ArrayList<StockTrendHome> getData() {
		return data;
	}

	public void setData(ArrayList<StockTrendHome> data) {
		this.data = data;
	}	
}
