/*
 * Forwards a successful check-time response to the caller as result 0 with the response attached;
 * errors get only the base HttpCallback handling, and the caller is never told.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundCheckTimeVo;

class FundCheckTimeCallback extends HttpCallback<FundCheckTimeVo> {
    final FundActionHelper outer;
    final ResultCallback callback;

    FundCheckTimeCallback(FundActionHelper outer, BaseActivity activity, ResultCallback callback) {
        super(activity);
        this.outer = outer;
        this.callback = callback;
    }// SUPPRESS CHECKSTYLE

    @Override
    public void onSuccess(FundCheckTimeVo fundCheckTimeVo) {
        // callback is used without a null check, so a non-null callback is required.
        this.callback.onResult(0, fundCheckTimeVo);
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
    }
}
