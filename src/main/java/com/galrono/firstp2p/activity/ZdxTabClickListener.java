/*
 * Switches ZdxRecordsActivity to the tab whose index is stored as the clicked view's tag. It saves
 * the index as currentStatus, reloads records from page 0, and restyles every tab so only the
 * chosen one is red with its underline visible. Clicking the tab that is already active does
 * nothing.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.R;

class ZdxTabClickListener implements View.OnClickListener {

    final ZdxRecordsActivity.RecordsAdapter adapter;
    final View view;

    ZdxTabClickListener(ZdxRecordsActivity.RecordsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) view.getTag();

        // currentStatus holds the index as a string, so tab 2 is stored as "2" and parsed back to
        // a number for this comparison.
        if (index != Integer.valueOf(adapter.activity.currentStatus)) {
            adapter.activity.currentStatus = index + "";
            adapter.activity.loadRecords(adapter.activity.currentStatus, 0, false);

            for (int i = 0; i < adapter.activity.tabTitles.length; i++) {
                ZdxRecordsActivity.TabHolder holder = adapter.activity.getTabHolders().get(i);
                holder.titleText.setTextColor(index == i ? adapter.activity.getResources().getColor(R.color.ui_320_red1) :
                        adapter.activity.getResources().getColor(R.color.black));
                holder.redLine.setVisibility(index == i ? View.VISIBLE : View.GONE);
            }
        }
    }
}
