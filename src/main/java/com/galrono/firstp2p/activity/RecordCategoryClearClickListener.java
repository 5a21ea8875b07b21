/*
 * Closes the trade type filter layer through the cover holder's hideCover when the clear control
 * is clicked.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

// 关闭类型筛选层
class RecordCategoryClearClickListener extends DebouncedClickListener {
    final FundTradeRecordActivity.RecordCategoryCoverHolder holder;
    final FundTradeRecordActivity activity;

    RecordCategoryClearClickListener(FundTradeRecordActivity.RecordCategoryCoverHolder holder, FundTradeRecordActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        holder.hideCover();
    }
}
