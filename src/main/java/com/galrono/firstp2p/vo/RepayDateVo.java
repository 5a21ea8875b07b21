/*
 * Pairs one year with its month strings. getMonth creates and keeps an empty list when none was
 * set, so it never returns null.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;
import java.util.List;

public class RepayDateVo {
	private String year;
	private List<String> month;

	public void setYear(String year) {
		this.year = year;
	}

	public void setMonth(List<String> month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public List<String> getMonth() {
		if (month == null) {
			month = new ArrayList<String>();
		}
		return month;
	}

}
