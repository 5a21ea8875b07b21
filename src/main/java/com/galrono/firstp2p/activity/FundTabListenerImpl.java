package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ActionHandler;

/**
 * Fund list tabs: a switch is always allowed, and tab 1 (private funds) or tab 2 (currency funds)
 * shows its list.
 */
class FundTabListenerImpl implements ActionHandler {
    final InvestmentFundProjectsActivity activity;

    FundTabListenerImpl(InvestmentFundProjectsActivity activity) {
        this.activity = activity;
    }

    /**
     * Action -1 selects no tab and shows nothing; every other index goes to showFragment
     * unchanged.
     */
    @Override
    public boolean onAction(int action, Object... params) {
        if (action != -1) {
            activity.showFragment(action);
        }
        return true;
    }
}
