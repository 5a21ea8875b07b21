/*
 * Web view client for ZdxWebViewActivity. It lets the activity intercept URLs, shows loading from
 * page start to page finish, copies the page title into the header and passes load errors to
 * CommonUtil.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class ZdxWebViewClient extends SslTrustWebViewClient {
	final ZdxWebViewActivity activity;

	ZdxWebViewClient(ZdxWebViewActivity _activity) {
		activity = _activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// When handleUrl returns true the activity has taken the URL and the web view does not
		// load it. Otherwise the base client decides.
		if (!activity.handleUrl(url, activity.resultListener)) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.getDialogManager().showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		String title = view.getTitle();
		// Titles containing "http" or a dot are skipped, so "example.com/page" leaves the header
		// unchanged while "Invest" replaces it.
		if (title != null && !title.contains("http") && !title.contains(".")) {
			activity.setTitleText(title, true);
		}
		activity.getDialogManager().dismissLoading();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		CommonUtil.handleWebError(activity.getContext(), errorCode,
				activity.mWebView);
	}
}
