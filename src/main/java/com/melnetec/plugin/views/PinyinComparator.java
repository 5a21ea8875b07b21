/*
 * Orders SortModel entries by their sort-letter strings. Equal strings tie, the two marker values
 * take fixed ends, and all other strings use String.compareTo.
 */
package com.melnetec.plugin.views;

import com.melnetec.plugin.model.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// 按首字母排序，"@" 排在最前，"#" 排在最后
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}


}
