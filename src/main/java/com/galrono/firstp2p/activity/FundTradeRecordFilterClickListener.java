/*
 * Toggles the trade type filter layer: if the activity's categoryCoverHolder reports the cover
 * shown the click hides it, otherwise it shows it.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

// 显示或隐藏类型筛选层
class FundTradeRecordFilterClickListener extends DebouncedClickListener {
    final FundTradeRecordActivity activity;

    FundTradeRecordFilterClickListener(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        if (activity.categoryCoverHolder.isCoverShown()) {
            activity.categoryCoverHolder.hideCover();
        } else {
            activity.categoryCoverHolder.showCover();
        }
    }
}
