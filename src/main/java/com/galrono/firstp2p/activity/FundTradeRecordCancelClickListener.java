/*
 * Starts cancelling a trade record: the click asks the activity's confirmHelper for a confirmation
 * and passes a CancelConfirmListener, which reads this listener's activity and vo to cancel the
 * record.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.FundTradeRecordDetailVo;
import com.galrono.firstp2p.view.DebouncedClickListener;

// 点击后弹出确认框
class FundTradeRecordCancelClickListener extends DebouncedClickListener {
    final FundTradeRecordDetailActivity activity;
    final FundTradeRecordDetailVo vo;

    FundTradeRecordCancelClickListener(FundTradeRecordDetailActivity activity, FundTradeRecordDetailVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSafeClick(View v) {
        activity.confirmHelper.getUpdateAccountAgreements(activity.getContext(), new CancelConfirmListener(this));
    }
}
