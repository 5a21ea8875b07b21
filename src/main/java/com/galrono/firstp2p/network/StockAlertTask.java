/*
 * Posted for stock-trade error 30001: shows the server's message in StockAlertActivity, then
 * reports the error code to the callback.
 */
package com.galrono.firstp2p.network;

import android.content.Intent;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.stock.ui.StockAlertActivity;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * 弹框提示错误信息
 */
final class StockAlertTask implements Runnable {
    final RequestVo request;
    final HttpCallback callback;
    final String errorCode;
    final String errorMsg;

    StockAlertTask(RequestVo request, HttpCallback callback, String errorCode, String errorMsg) {
        this.request = request;
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(request.context, StockAlertActivity.class);
            // The alert opens in a new task and is kept out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("message", errorMsg);
            request.context.startActivity(intent);

            // The message was already shown in the alert, so the callback gets the code with an
            // empty message. If starting the alert fails, the callback gets a generic server-error
            // text instead.
            callback.onError(errorCode, "");
        } catch (Exception e) {
            callback.onError(errorCode, "服务器异常！");
            AppLog.logNoop(errorCode, e.getMessage());
        }
    }
}
