/*
 * Selects the second section of the fund list when its tab is clicked and the tab is not already
 * selected.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountSecondTabClickListener extends DebouncedClickListener {
    final FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher;
    final FundAccountActivity.FundListAdapter adapter;

    FundAccountSecondTabClickListener(FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher, FundAccountActivity.FundListAdapter adapter) {
        this.tabSwitcher = tabSwitcher;
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        // An already selected tab is skipped, so the section is not set again to the same value.
        if (!v.isSelected()) {
            tabSwitcher.setSelectedSection(1);
        }
    }
}
