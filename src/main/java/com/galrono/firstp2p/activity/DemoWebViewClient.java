/*
 * Web view client for DemoWebViewActivity that lets the activity claim URLs first, dismisses the
 * loading dialog when a page finishes, and passes load errors to CommonUtil.handleWebError.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class DemoWebViewClient extends SslTrustWebViewClient {

    final DemoWebViewActivity activity;

    DemoWebViewClient(DemoWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If handleUrl returns false, the SslTrustWebViewClient decision applies. Returning true
        // tells the WebView the URL is consumed and not to load it.
        if (!activity.handleUrl(url, new DemoUrlCallback(this))) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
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
