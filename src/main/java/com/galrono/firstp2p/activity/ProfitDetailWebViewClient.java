/*
 * WebView client for the profit-detail page. It routes link clicks by URL form, and it closes the
 * loading dialog or reports errors when a page load ends. Links are tested in a fixed order:
 * isTrustedUrl, tel prompt, the http prefix, the fund prefix, and anything left goes to the
 * activity's handleUrl.
 */
package com.galrono.firstp2p.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class ProfitDetailWebViewClient extends SslTrustWebViewClient {
    final FundProfitDetailActivity activity;

    ProfitDetailWebViewClient(FundProfitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself. Only the http branch may
        // let it load, depending on the superclass.
        if (isTrustedUrl(url)) {
            return true;
        } else {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivityContext(), url);
                return true;
            } else if (url.startsWith("http")) {
                // The "http" prefix also matches https URLs.
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("fund")) {
                Uri uri = Uri.parse(url);
                String hostType = uri.getQueryParameter("type");
                if (TextUtils.equals(hostType, "recorddetail")) {
                    String orderId = uri.getQueryParameter("orderid");
                    activity.startActivity(FundTradeRecordDetailActivity.createIntent(activity.getActivityContext(), orderId));
                }
                return true;
            } else {
                activity.handleUrl(url);
                return true;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The loading dialog is closed after the superclass has handled the finished page.
        activity.getDialogHelper().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Error display for the page is delegated to CommonUtil.handleWebError, which receives the
        // error code and the activity's web view.
        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
