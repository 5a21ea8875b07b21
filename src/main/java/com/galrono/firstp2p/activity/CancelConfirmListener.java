/*
 * Handles the result of the cancel confirmation for a trade record: events 1 and 3 end with
 * nothing done, and any other event cancels the record held by the parent click listener.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 确认框回调：事件 1、3 以外时执行操作
class CancelConfirmListener implements ResultCallback {
    final FundTradeRecordCancelClickListener parent;

    CancelConfirmListener(FundTradeRecordCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int event, Object... args) {
        if ((event == 1) || (event == 3)) {
            return;
        }
        parent.activity.cancelTradeRecord(parent.vo);
    }
}
