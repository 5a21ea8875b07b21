/*
 * An immutable name and sort-key pair; PinyinComparator orders these when the province and city
 * lists are built.
 */
package com.melnetec.plugin.model;

/**
 * 按首字母排序的一项（省份或城市）
 */
public class SortModel {
	private final String name;
	private final String sortLetters;

	public SortModel(String name, String sortLetters) {
		this.name = name;
		this.sortLetters = sortLetters;
	}

	public String getName() {
		return name;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
