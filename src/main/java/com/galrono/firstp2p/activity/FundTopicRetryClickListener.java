/*
 * Retries the first fund topic load: it clears the adapter's failed flag and redraws the list,
 * then shows the loading dialog and calls requestData(true).
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

// 点击重试
class FundTopicRetryClickListener extends DebouncedClickListener {
    final FundTopicBaseActivity.FundTopicAdapter adapter;

    FundTopicRetryClickListener(FundTopicBaseActivity.FundTopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        adapter.failed = false;
        adapter.notifyDataSetChanged();
        adapter.activity.getLoadingDialog().show();
        adapter.activity.requestData(true);
    }
}
