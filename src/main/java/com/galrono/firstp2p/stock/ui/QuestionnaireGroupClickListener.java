/*
 * Group-click handler for the questionnaire's expandable list. Returning true marks the click as
 * consumed, so tapping a group does not expand or collapse it.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.ExpandableListView;

class QuestionnaireGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final StockQuestionnaireActivity activity;

    QuestionnaireGroupClickListener(StockQuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

}
