/*
 * Result callback created for one tab with its index finalI. It greys every tab label and colours
 * the one at finalI. It then resets pageNo and reloads the first 10 records.
 */
package com.galrono.firstp2p.activity;


import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class TabSelectCallback implements ResultCallback {
            final P2PInvestmentSummaryActivity activity;
            final int finalI;

            TabSelectCallback(P2PInvestmentSummaryActivity activity, int finalI) {
                this.activity = activity;
                this.finalI = finalI;
            }

            @Override
            public void onResult(int statusCode, Object... params) {
                for (int i = 0; i < activity.tabViews.size(); i++) {
                    activity.tabViews.get(i).setTextColor(activity.getResColor(R.color.ui_320_gray1));
                }
                // finalI must be a valid index into tabViews, or get() throws.
                activity.tabViews.get(finalI).setTextColor(activity.getResColor(R.color.new_bg));
                // pageNo and the load both restart at 1, so the chosen tab begins from its first
                // page.
                activity.pageNo = 1;
                activity.loadRecords(1, 10);
            }
        }
