package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

/**
 * Coupon page client that handles titles, loading state and share links.
 */
class InvestCouponWebViewClient extends SslTrustWebViewClient {
    final InvestCouponActivity activity;

    InvestCouponWebViewClient(InvestCouponActivity paramInvestCouponActivity) {
        activity=paramInvestCouponActivity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        AppLog.logDebug(paramString + "-xxxxx-------");
        String str = paramWebView.getTitle();
        // shareFlag keeps the activity title for one load and falls back to the page title only
        // when it is empty; the flag is then cleared.
        if (activity.shareFlag) {
            if (StringUtil.isEmpty(activity.title))
                activity.title = "" + str;
            activity.setTitle(activity.title);
            activity.shareFlag = false;
        } else {
            // Otherwise the page title wins, with the activity title as fallback; prefixing ""
            // turns a null into the text "null".
            activity.setTitle((StringUtil.isEmpty(str)) ? "" + activity.title : "" + str);
        }
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        // Every page start shows the spinner; finish hides it again.
        activity.getProgressHelper().showLoading();
    }

    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        CommonUtil.handleWebError(activity.getActivity(), paramInt, activity.webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        boolean handled = true;
        AppLog.logError("WebViewActivity", "shouldOverrideUrlLoading url:" + paramString);
        // Trusted URLs return true and are not loaded here.
        if (!isTrustedUrl(paramString)) {
            if (CommonUtil.isTelPrompt(paramString)) {
                CommonUtil.dial(activity.getContext(), paramString);
            } else if (paramString.startsWith("http")) {
                if (!TextUtils.isEmpty(activity.title))
                    activity.setTitle(activity.title);
                // Untrusted http URLs go to the parent after the title is restored.
                handled = super.shouldOverrideUrlLoading(paramWebView, paramString);
            } else {
                // Non-http schemes count as share actions.
                activity.handleShareUrl(paramString);
            }
        }
        return handled;
    }
}
