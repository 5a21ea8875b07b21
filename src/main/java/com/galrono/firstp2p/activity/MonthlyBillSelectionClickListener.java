/*
 * Click handler for one month in the selection list. It clears every selection, marks this bean as
 * selected, and after 300 ms hands off to MonthlyBillSelectionHandler to act on the choice.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.bean.MonthlyBillSelectionBean;

class MonthlyBillSelectionClickListener implements View.OnClickListener {
    final MonthlyBillActivity.SelectionAdapter adapter;
    final MonthlyBillSelectionBean bean;

    MonthlyBillSelectionClickListener(MonthlyBillActivity.SelectionAdapter adapter, MonthlyBillSelectionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Clearing first ensures that at most one month is marked.
        adapter.activity.clearSelections();
        bean.setSel(true);

        new MonthlyBillSelectionHandler(this).sendEmptyMessageDelayed(0, 300);

    }
}
