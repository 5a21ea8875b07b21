/*
 * Action handler for the two tabs. Action 1 selects the month rules and action 2 the day rules.
 * Each stores monthSelected and selectedTab, shows loading and reloads the rule list. Any other
 * id, including -1, changes nothing, and true is returned for every id.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ActionHandler;

class PeiziTabCallback implements ActionHandler {
        final PeiziWebViewTabActivity activity;

        PeiziTabCallback(PeiziWebViewTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onAction(int actionId, Object... datas) {
            if (actionId != -1) {
                if (actionId == 1) {
                    activity.showLoading();
                    activity.monthSelected = true;
                    activity.loadRuleList(activity.monthSelected);
                    activity.selectedTab = activity.monKey;
                } else if (actionId == 2) {
                    activity.monthSelected = false;
                    activity.selectedTab = activity.dayKey;
                    activity.showLoading();
                    activity.loadRuleList(activity.monthSelected);
                }
            }
            return true;
        }
    }
