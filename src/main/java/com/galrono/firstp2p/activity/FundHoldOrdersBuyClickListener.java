/*
 * Debounced click that leaves the holdings screen. It finishes the activity, sends code 1 to the
 * fund account screen's callback, and broadcasts the com.galrono.firstp2p.swapTofund action.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;

class FundHoldOrdersBuyClickListener extends DebouncedClickListener {
    private final FundHoldOrdersBuyActivity activity;

    FundHoldOrdersBuyClickListener(FundHoldOrdersBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.finish();
        CommonUtil.invokeCallBack(FundAccountActivity.class, 1);
        activity.sendBroadcast(new Intent("com.galrono.firstp2p.swapTofund"));
    }
}
