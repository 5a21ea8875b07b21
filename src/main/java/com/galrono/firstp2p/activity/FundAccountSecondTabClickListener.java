package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountSecondTabClickListener extends DebouncedClickListener {
    final FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher;
    final FundAccountActivity.FundListAdapter holder;

    FundAccountSecondTabClickListener(FundAccountActivity.FundListAdapter.SectionHolder tabSwitcher, FundAccountActivity.FundListAdapter holder) {
        this.tabSwitcher = tabSwitcher;
        this.holder = holder;
    }

    @Override
    public void onSafeClick(View v) {
        // A click on the tab that is already selected does nothing. Otherwise section 1 is
        // selected.
        if (!v.isSelected()) {
            tabSwitcher.setSelectedSection(1);
        }
    }
}
