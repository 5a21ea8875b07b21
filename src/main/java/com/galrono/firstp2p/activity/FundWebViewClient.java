/*
 * Routes navigation and page events for the WebView of FundWebViewActivity. For URLs where
 * isTrustedUrl is false, it dials tel prompts, opens .apk links with a VIEW intent, hands http
 * pages to the superclass after restoring the title, loads the fund for native detail links
 * starting with fund, and sends anything else to shareUrl. When a page finishes it sets the title,
 * updates the close button and closes the loading dialog.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

class FundWebViewClient extends SslTrustWebViewClient {
    final FundWebViewActivity activity;

    FundWebViewClient(FundWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; only the http branch lets
        // the superclass decide.
        boolean result = true;
        AppLog.logError("WebViewActivity", "shouldOverrideUrlLoading url:" + url);
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivityContext(), url);
            } else if (url.lastIndexOf(".apk") > 0) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } else if (url.startsWith("http")) {
                // 加载网页前设置标题
                if (!TextUtils.isEmpty(activity.title)) {
                    activity.setTitleText(activity.title);
                }

                result = super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("fund")) {
                Uri uri = Uri.parse(url);
                // Only type=native together with name=detail is acted on; other fund URLs are
                // consumed without any action.
                if (TextUtils.equals(uri.getQueryParameter("type"), "native") &&
                        TextUtils.equals(uri.getQueryParameter("name"), "detail")) {
                    String fundCode = uri.getQueryParameter("fundcode");
                    activity.loadFundInfo(fundCode);
                }
            } else {
                activity.shareUrl(url);
            }
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        String t = view.getTitle();
        // On the first finished page an empty activity title is replaced by the page title and
        // kept; later pages prefer the page title and fall back to the stored one.
        if (activity.loadOnStart) {
            if (StringUtil.isEmpty(activity.title)) {
                activity.title = "" + t;
            }
            activity.setTitleText(activity.title);
            activity.loadOnStart = false;
        } else {
            activity.setTitleText(StringUtil.isEmpty(t) ? "" + activity.title : "" + t);
        }

        activity.updateCloseButton();

        activity.getLoadingDialog().dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
