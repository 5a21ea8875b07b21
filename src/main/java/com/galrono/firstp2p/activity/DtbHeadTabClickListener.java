/*
 * Shared click listener for the header tabs that finds the clicked view's id among tabViews and
 * selects the tab at that index.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class DtbHeadTabClickListener implements View.OnClickListener {

    final DtbInvestmentProjectsActivity.DtbHeadHolder holder;

    DtbHeadTabClickListener(DtbInvestmentProjectsActivity.DtbHeadHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < holder.tabViews.size(); i++) {
            // If no tab has the clicked id, nothing is selected.
            if (v.getId() == holder.tabViews.get(i).getId()) {
                holder.selectTab(i);
            }
        }
    }
}
