package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galrono.firstp2p.vo.FundPayOrderVo;

/**
 * The pay plug-in's answer to the pay password check: result 0 withdraws the order, any other
 * result leaves it as it is.
 */
class PayResultHandler extends ResultReceiver {
    final FundPayOrderCallback callback;
    final FundPayOrderVo vo;

    PayResultHandler(FundPayOrderCallback callback, Handler handler, FundPayOrderVo vo) {
        super(handler);
        this.callback = callback;
        this.vo = vo;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Only 0 leads to the withdraw request; any other code sends nothing, and resultData is
        // not read.
        if (resultCode == 0) {
            callback.activity.withdraw(vo);
        }
    }
}
