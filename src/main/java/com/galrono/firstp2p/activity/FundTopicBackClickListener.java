/*
 * Finishes the fund topic activity when its back control is clicked, through the onSafeClick hook
 * of DebouncedClickListener.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

// 点击后关闭页面
class FundTopicBackClickListener extends DebouncedClickListener {
    final FundTopicBaseActivity activity;

    FundTopicBackClickListener(FundTopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
