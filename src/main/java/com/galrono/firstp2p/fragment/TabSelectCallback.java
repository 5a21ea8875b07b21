package com.galrono.firstp2p.fragment;

/**
 * When selected, marks the fixed position given at construction as FinanceFragment's current tab,
 * then refreshes the tab views.
 */
class TabSelectCallback implements FinanceFragment.OnTabSelectListener {

    final FinanceFragment fragment;
    final int position;

    TabSelectCallback(final FinanceFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSelect() {
        FinanceFragment.selectTab(fragment, position);
        fragment.refreshTabs();
    }
}
