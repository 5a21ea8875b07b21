package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.listener.OnTabSelectListener;

/**
 * Shows the record list of the tapped tab: tab 1 loans, 2 funds, 3 contract funds.
 */
class TabSelectListener implements OnTabSelectListener {
    final LoadListActivity activity;

    TabSelectListener(LoadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tab) {
        // Tabs count from 1 and fragments from 0, so tab 1 shows fragment 0.
        activity.showFragment(tab - 1);
    }
}
