/*
 * Consumes every group click in the risk evaluation's expandable list by returning true. This
 * stops the list from expanding or collapsing groups on tap.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.ExpandableListView;

class RiskGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final StockRiskevaluationActivity activity;

    RiskGroupClickListener(StockRiskevaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

}
