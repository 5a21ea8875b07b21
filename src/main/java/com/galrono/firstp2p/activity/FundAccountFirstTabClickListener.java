package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountFirstTabClickListener extends DebouncedClickListener {

    final FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher;
    final FundAccountActivity.FundListAdapter holder;

    FundAccountFirstTabClickListener(FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher, FundAccountActivity.FundListAdapter holder) {
        this.tabSwitcher = tabSwitcher;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        // A click on the tab that is already selected does nothing, so section 0 is not selected
        // again.
        if (!v.isSelected()) {
            tabSwitcher.setSelectedSection(0);
        }
    }
}
