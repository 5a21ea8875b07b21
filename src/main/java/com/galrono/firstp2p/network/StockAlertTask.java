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

    StockAlertTask(RequestVo request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(request.context, StockAlertActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Reads the shared static set by ApiClient on the worker thread, so a later request
            // may already have replaced it.
            intent.putExtra("message", ApiClient.errorMsg);
            request.context.startActivity(intent);

            // The callback receives an empty message because the text is already shown in the
            // alert page.
            callback.onError(ApiClient.errorCode, "");
        } catch (Exception e) {
            callback.onError(ApiClient.errorCode, "服务器异常！");
            AppLog.logNoop(ApiClient.errorCode, e.getMessage());
        }
    }
}
