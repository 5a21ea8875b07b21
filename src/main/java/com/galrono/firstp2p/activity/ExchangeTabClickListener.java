/*
 * Handles a click on one tab of the summary list. It recolors the tab labels and reloads the list
 * from its first page.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

/**
 * 列表项标签点击监听
 */
class ExchangeTabClickListener implements ResultCallback {

    final ExchangeInvestmentSummaryActivity activity;
    final int tabIndex;

    ExchangeTabClickListener(ExchangeInvestmentSummaryActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onResult(int type, Object... params) {
        // All labels are first set to gray, so only the clicked tab keeps the highlight color set
        // next.
        for (int i = 0; i < activity.tabViews.size(); i++) {
            activity.tabViews.get(i).setTextColor(activity.getResColor(R.color.ui_320_gray1));
        }

        activity.tabViews.get(tabIndex).setTextColor(activity.getResColor(R.color.new_bg));

        // The page counter goes back to 1 and page 1 is fetched with a size of 10. This replaces
        // what the list held for the previous tab.
        activity.pageNo = 1;
        activity.loadInvestList(1, 10);
    }

}
