/*
 * Web view client for the transfer page. shouldOverrideUrlLoading always returns true, and URLs
 * that the activity's loadCallback does not handle go to startTransferWithUrl. It shows the
 * loading dialog while a page loads, copies a non-empty page title to the screen, and sends load
 * errors to a common handler.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

class DtbTransWebViewClient extends SslTrustWebViewClient {
    final DtbTransWebviewActivity activity;
    DtbTransWebViewClient(DtbTransWebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!activity.handleUrl(url, activity.loadCallback)) {
            activity.startTransferWithUrl(url);
        }
        // Returning true in both branches keeps every navigation under the activity's control.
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
        String webTitle = view.getTitle();
        if (!StringUtil.isEmpty(webTitle)) {
            activity.setPageTitle(webTitle);
        }
        activity.getLoadingDialog().dismiss();
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.mwv_content);
    }
}
