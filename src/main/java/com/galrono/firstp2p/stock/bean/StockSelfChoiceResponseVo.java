/*
 * Holds a watchlist reply: a Vector of entries plus two sort-related strings, orderBy and
 * orderCol. All of them are set and read only through plain accessors.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;
import java.util.Vector;

public class StockSelfChoiceResponseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Vector methods are synchronized, and the getter hands out this same instance rather than a
	 * copy.
	 */
	private Vector<StockSelfChoiceVo> data;
	private String orderBy;
	private String orderCol;
	
	public String getOrderBy() {
			return orderBy;
		}

		public void setOrderBy(String orderBy) {
			this.orderBy = orderBy;
		}

		public String getOrderCol() {
			return orderCol;
		}

		public void setOrderCol(String orderCol) {
			this.orderCol = orderCol;
		}

	public Vector<StockSelfChoiceVo> getData() {
		return data;
	}

	public void setData(Vector<StockSelfChoiceVo> data) {
		this.data = data;
	}
}
