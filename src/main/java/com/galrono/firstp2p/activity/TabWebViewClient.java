/*
 * Drives page loading for PeiziWebViewTabActivity's web view with the same URL rules as
 * NoTabWebViewClient. A load error only replaces the page with the bundled error page and does not
 * set needBack or show a back image.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;

class TabWebViewClient
  extends SslTrustWebViewClient
{
  final PeiziWebViewTabActivity activity;
  
  TabWebViewClient(PeiziWebViewTabActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true stops the WebView from loading the URL, so a URL matching isTrustedUrl is
    // dropped without navigation.
    if (isTrustedUrl(url)) {
      return true;
    }
    // Non-http schemes are handled by the activity itself
    if (!url.startsWith("http"))
    {
      this.activity.handleUrl(url);
      return true;
    }
    this.activity.showLoading();
    return super.shouldOverrideUrlLoading(view, url);
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.activity.showWebView();
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // The current load is stopped and the view cleared before the local error page loads, so the
    // error page takes the failed page's place.
    view.stopLoading();
    view.clearView();
    this.activity.webView.loadUrl("file:///android_asset/error.html");
  }
}
