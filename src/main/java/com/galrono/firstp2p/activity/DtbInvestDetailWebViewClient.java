/*
 * Web view client for the invest-detail page. It offers each URL to the activity with a new
 * DtbInvestDetailUrlCallback and shows the loading dialog from page start until page finish. Load
 * errors go to CommonUtil.handleWebError.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class DtbInvestDetailWebViewClient extends SslTrustWebViewClient {

    final DtbInvestDetailWebviewActivity activity;

    DtbInvestDetailWebViewClient(DtbInvestDetailWebviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If handleUrl returns false, the base client decides. Returning true marks the URL as
        // consumed, so the WebView does not load it.
        if (!activity.handleUrl(url, new DtbInvestDetailUrlCallback(this))) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.getLoadingDialog().show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getLoadingDialog().dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.mwv_content);
    }
}
