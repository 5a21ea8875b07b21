/*
 * Handles the loan plan tab bar's actions. Action -1 asks whether a switch is allowed, which is
 * only while no load is running. Any other action clears the list and reloads page 0.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ActionHandler;

/**
 *  点击tab事件响应
 */
class LoanPlanTabListener implements ActionHandler {
    final LoanPlanActivity activity;

    LoanPlanTabListener(LoanPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAction(int action, Object... args) {
        boolean handled = false;
        if(action == -1){
            // The result is true only while activity.loading is false, so a tab switch cannot
            // start during a load.
            handled = !activity.loading;
        }else {
            // All four lists are cleared together, because displayItems and the section data are
            // derived from logItems.
            activity.logItems.clear();
            activity.displayItems.clear();
            activity.sectionIndexes.clear();
            activity.sectionDates.clear();
            if(activity.adapter != null){
                activity.adapter.notifyDataSetChanged();
            }

            // Pull-to-load stays off until the first page's callback decides whether more pages
            // exist.
            activity.listView.setPullLoadEnable(false);
            // For an action other than 1 or 2, filterType and sectionSuffix keep their previous
            // values and that filter is reloaded.
            if (action == 1) {
                activity.filterType = 1;
                activity.sectionSuffix = activity.getResources().getString(R.string.loanplan_left);
            } else if (action == 2) {
                activity.filterType = 2;
                activity.sectionSuffix = activity.getResources().getString(R.string.loanplan_right);
            }
            activity.loadLogs(0, 10, activity.filterType);

            handled = true;
        }
        return handled;
    }
}
