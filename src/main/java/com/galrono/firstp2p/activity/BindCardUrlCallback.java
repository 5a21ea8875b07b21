/*
 * Receives an intercepted, transformed URL from the binding web client. When the URL starts with
 * the activity's bind card address, it shows the loading indicator and refreshes the user summary.
 * The summary's result callback then finishes the screen.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.UserInfoUtil;

/**
 * url处理的回调
 */
class BindCardUrlCallback implements MessageCallback {

    final BindBankCardWebViewClient webViewClient;

    BindCardUrlCallback(BindBankCardWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onMessage(String transformedUrl) {
        if (transformedUrl.startsWith(BindBankCardActivity.bindCardUrl)) {
            webViewClient.activity.getLoadingHelper().show();
            UserInfoUtil.getUserinfo().refreshSummary(webViewClient.activity.selfActivity, new SummaryRefreshCallback(this));
        }
    }
}
