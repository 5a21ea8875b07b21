/*
 * Applies a filter picked from the drawer list. The item at the picked index is marked and all
 * others unmarked, its title becomes the keyword, the drawer closes and a toast is shown. The
 * filter button image changes only when filterApplied flips, so picking one filter after another
 * leaves it alone.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MoneyLogFilterItemBean;
import com.galrono.firstp2p.callback.IndexCallback;
import com.galrono.firstp2p.util.StringUtil;

class MoneyLogFilterSelectListener implements IndexCallback {
	final MoneyLogActivity activity;

	@Override
	public void onIndex(int i) {
		// Mark only the chosen item; index 0 clears the filter
		for (int j = 0; j < activity.filterItems.size(); j++) {
			MoneyLogFilterItemBean filterItem = activity.filterItems
					.get(j);
			if (j != i) {
				filterItem.setIsChosen(false);
			} else {
				filterItem.setIsChosen(true);
				if (i == 0) {
					// Example: picking index 2 sets selectedFilter to item 2's title and unmarks
					// items 0, 1 and 3 onward.
					activity.selectedFilter = "";
				} else {
					activity.selectedFilter = filterItem
							.getItemTitle();
				}
			}
		}

		activity.filterAdapter.notifyDataSetChanged();
		// The drawer at gravity 5 is closed before the keyword is applied.
		activity.drawerLayout.closeDrawer(5);
		activity.setFilterKeyword(activity.selectedFilter);
		if (!StringUtil.isEmpty(activity.selectedFilter)) {
			activity.showToast(activity.selectedFilter);
			// The flag check skips setting the same image again when one filter replaces another.
			if (!activity.filterApplied) {
				activity.filterButton
						.setImageResource(R.drawable.filter_clicked);
				activity.filterApplied = true;
			}
		} else {
			activity.showToast(activity.getString(
					R.string.leftmenu_notlogin_tips_2));
			if (activity.filterApplied) {
				activity.filterButton
						.setImageResource(R.drawable.filter_unclicked);
				activity.filterApplied = false;
			}
		}
	}

	MoneyLogFilterSelectListener(MoneyLogActivity activity) {
		this.activity = activity;
	}
}
