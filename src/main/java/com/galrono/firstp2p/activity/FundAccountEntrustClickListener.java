/*
 * Opens the fund trade record screen and logs a "fundCenterEntrust" tracking event. The record
 * page depends on whether the header has loaded any open orders.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class FundAccountEntrustClickListener extends DebouncedClickListener {
    final FundAccountActivity.HeaderHolder header;
    final FundAccountActivity activity;

    FundAccountEntrustClickListener(FundAccountActivity.HeaderHolder header, FundAccountActivity activity) {
        this.header = header;
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // hasLoaded is true only when the last orders reply counted more than zero open orders. In
        // that case the record screen opens with type 1, and otherwise with type 0.
        if (header.hasLoaded) {
            header.activity.startActivity(FundTradeRecordActivity.createIntent(header.activity.getContext(), 1));
        } else {
            header.activity.startActivity(FundTradeRecordActivity.createIntent(header.activity.getContext(), 0));
        }
        CommonUtil.trackEvent(header.activity.getActivity(), "fundCenterEntrust");
    }
}
