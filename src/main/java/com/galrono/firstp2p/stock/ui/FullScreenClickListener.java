/*
 * Opens StockLineActivity for result with request code 100 when the full-screen bar is tapped. It
 * forwards the host intent's name and code, the activity's trendType and the presenter's current
 * period index as "tab", then sets the activity's isRefreshPending flag.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class FullScreenClickListener extends DebouncedClickListener {
    final StockTrendAnalysisFragment fragment;

    FullScreenClickListener(StockTrendAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent(fragment.activity, StockLineActivity.class);
        intent.putExtra("name", fragment.activity.getIntent().getStringExtra("name"));
        intent.putExtra("code", fragment.activity.getIntent().getStringExtra("code"));
        intent.putExtra("type", fragment.activity.trendType);
        intent.putExtra("tab", fragment.presenter.getPeriodIndex());
        fragment.activity.startActivityForResult(intent, 100);
        fragment.activity.isRefreshPending = true;
    }
}
