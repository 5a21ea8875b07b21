/*
 * Sends certificate-related POST requests to the stock-account service and checks whether a stock
 * password is stored locally. Each request method first makes the activity's loading state
 * non-cancelable, fills a RequestVo with the endpoint path, the stock-open flag and the expected
 * response class, then hands it to RequestDispatcher with a callback wrapper that shares the same
 * Handler.
 */
package com.galrono.firstp2p.stock.sign;

import android.content.Intent;
import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockCertificate;
import com.galrono.firstp2p.stock.ui.StockCertificateAct;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class CertRequests {

    private static int sessionMode = 1;

    /**
     * The p10 and modifyStage values travel as request fields, and request.obj names
     * StockCertificate as the type the response should map to.
     */
    public static void downloadCert(String p10, Handler handler, BaseActivity context, String modifyStage, ResultCallback<StockCertificate> callback) {
        // Made non-cancelable before dispatch so the loading state cannot be dismissed while the
        // request is in flight.
        context.getLoadingController().setCancelable(false);

        RequestVo request = new RequestVo();
        request.setRequestUrl("stock-account/download-cert");
        request.type = "post";
        request.flag = RequestVo.FLAG_STOCK_OPEN;
        request.context = context;
        request.obj = StockCertificate.class;
        request.requestDataMap = new HashMap<>();
        request.requestDataMap.put("p10", p10);
        request.requestDataMap.put("modifyStage", modifyStage);
        RequestDispatcher.dispatch(request, new CertDownloadCallback(context, handler, callback), handler);
    }

    public static void requestDetachedSign(String originData, String signData, Handler handler, BaseActivity context, ResultCallback<Object> callback) {
        context.getLoadingController().setCancelable(false);

        RequestVo request = new RequestVo();
        request.setRequestUrl("stock-account/detached-sign");
        request.type = "post";
        request.flag = RequestVo.FLAG_STOCK_OPEN;
        request.context = context;
        // The response is expected as a String, even though the caller's callback is typed for
        // Object.
        request.obj = String.class;

        request.requestDataMap = new HashMap<>();
        request.requestDataMap.put("originalData", originData);
        request.requestDataMap.put("signedData", signData);

        RequestDispatcher.dispatch(request, new SignCallback(context, handler, callback, context), handler);
    }

    /**
     * Returns false and opens StockCertificateAct only when no "stock_password" value is stored
     * (null); any stored value counts as set.
     */
    public static boolean checkPasswordSet(StockBaseActivity context) {
        boolean result = true;
        String stockPassword = StockUtils.getStockValue(context.getApplicationContext(), "stock_password");
        if (stockPassword == null) {
            result = false;
            context.startActivity(new Intent(context, StockCertificateAct.class));
        }
        return result;
    }
}
