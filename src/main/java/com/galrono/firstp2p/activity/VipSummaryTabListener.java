/*
 * Tab selection listener bound to one tab index. On any event type it colors all tabs gray, colors
 * the chosen one with new_bg, resets pageNo to 1 and reloads the first 10 records.
 */
package com.galrono.firstp2p.activity;


import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class VipSummaryTabListener implements ResultCallback {
    final VIPInvestmentSummaryActivity activity;
    final int index;

    VipSummaryTabListener(VIPInvestmentSummaryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResult(int type, Object... results) {
        // Resetting every tab first leaves only the selected one highlighted.
        for (int i = 0; i < this.activity.tabViews.size(); i++) {
            this.activity.tabViews.get(i).setTextColor(this.activity.getColor(R.color.ui_320_gray1));
        }
        this.activity.tabViews.get(this.index).setTextColor(this.activity.getColor(R.color.new_bg));
        this.activity.pageNo = 1;
        this.activity.loadRecords(1, 10);
    }
}
