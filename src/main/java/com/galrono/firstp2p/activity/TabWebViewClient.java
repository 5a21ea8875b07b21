package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * WebView client for the tabbed screen; it toggles the activity's loading and content views and
 * routes non-http links to the activity.
 */
class TabWebViewClient
  extends SslTrustWebViewClient
{
  final PeiziWebViewTabActivity activity;
  
  TabWebViewClient(PeiziWebViewTabActivity paramPeiziWebViewTabActivity)
  {
    this.activity = paramPeiziWebViewTabActivity;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning true here means a trusted URL is consumed and never loaded into this WebView.
    if (isTrustedUrl(paramString)) {
      return true;
    }
    // Non-http schemes are handled by the activity itself
    if (!paramString.startsWith("http"))
    {
      this.activity.handleUrl(paramString);
      return true;
    }
    this.activity.showLoading();
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
  
  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.activity.showWebView();
  }
  
  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Stop and blank the failed page first so the local error page replaces it.
    paramWebView.stopLoading();
    paramWebView.clearView();
    this.activity.webView.loadUrl("file:///android_asset/error.html");
  }
}
