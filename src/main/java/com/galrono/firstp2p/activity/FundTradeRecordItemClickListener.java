/*
 * Opens the detail screen for one trade record: the click builds the intent with
 * FundTradeRecordDetailActivity.createIntent from the record's order id and starts it from the
 * adapter's activity.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.FundTradeRecordItemVo;
import com.galrono.firstp2p.view.DebouncedClickListener;

// 点击跳转到交易记录详情
class FundTradeRecordItemClickListener extends DebouncedClickListener {
    final FundTradeRecordActivity.RecordListAdapter adapter;
    final FundTradeRecordItemVo vo;

    FundTradeRecordItemClickListener(FundTradeRecordActivity.RecordListAdapter adapter, FundTradeRecordItemVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public void onSafeClick(View v) {
        adapter.activity.startActivity(FundTradeRecordDetailActivity.createIntent(adapter.activity.getActivityContext(), vo.mOrderId));
    }
}
