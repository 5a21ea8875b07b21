/*
 * Posted for stock-trade error 30000: closes the loading dialog, opens StockErrorActivity when
 * StockUtils reports that a refresh is due, and reports the error code to the callback.
 */
package com.galrono.firstp2p.network;

import android.content.Intent;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.stock.StockErrorActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * 关闭加载框，必要时打开股票错误页面，并回调错误
 */
final class StockLoginRetryTask implements Runnable {
    final RequestVo request;
    final HttpCallback callback;
    final String errorCode;

    StockLoginRetryTask(RequestVo request, HttpCallback callback, String errorCode) {
        this.request = request;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        try {
            request.context.getLoadingDialog().dismiss();
            // The time is stored with StockUtils.setLastUpdateTime before the page opens, the same
            // call StockErrorCallback makes before opening this page.
            if (StockUtils.isRefreshDue()) {
                StockUtils.setLastUpdateTime(System.currentTimeMillis());
                Intent intent = new Intent(request.context, StockErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                request.context.startActivity(intent);
            }
            // This runs whether or not the page opened, with an empty message. A failure while
            // dismissing the dialog or starting the page gives the generic server-error text
            // instead.
            callback.onError(errorCode, "");
        } catch (Exception e) {
            callback.onError(errorCode, "服务器异常！");
            AppLog.logNoop(errorCode, e.getMessage());
        }
    }
}
