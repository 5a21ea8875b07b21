/*
 * After a successful intention application, shows a fixed toast and finishes the
 * LendMoneyUrlHandler's activity; errors are passed unchanged to HttpCallback's own onError.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class IntentionApplyCallback extends HttpCallback<String> {
    final LendMoneyUrlHandler urlHandler;

    IntentionApplyCallback(LendMoneyUrlHandler lendmoneyurlhandler, BaseActivity baseactivity) {
        super(baseactivity);
        this.urlHandler = lendmoneyurlhandler;
    }

    @Override
    public void onSuccess(String s) {
        urlHandler.activity.showToast("\u7533\u8BF7\u6210\u529F");
        urlHandler.activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
