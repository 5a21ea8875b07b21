/*
 * Drives page loading for PeiziWebviewNoTabActivity's web view. It decides which URLs the web view
 * loads itself, shows the page once loading finishes, and on a load error swaps in a bundled error
 * page and reveals a back image.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class NoTabWebViewClient
  extends SslTrustWebViewClient
{
  final PeiziWebviewNoTabActivity activity;
  
  NoTabWebViewClient(PeiziWebviewNoTabActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true tells the WebView not to load the URL, so a URL for which isTrustedUrl holds
    // is consumed here with no navigation and no loading indicator.
    if (isTrustedUrl(url)) {
      return true;
    }
    // Non-http schemes are handled by the activity itself
    if (!url.startsWith("http"))
    {
      this.activity.handleUrl(url);
      return true;
    }
    // Only URLs starting with http reach this point; the loading indicator shown here is replaced
    // when onPageFinished calls showWebView.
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
    // needBack is set before the error page loads, and the back image view is looked up only once
    // and then kept in the activity field.
    this.activity.needBack = true;
    if (this.activity.imageView == null) {
      this.activity.imageView = ((ImageView)this.activity.findViewById(R.id.backImg));
    }
    this.activity.imageView.setVisibility(View.VISIBLE);
    view.stopLoading();
    view.clearView();
    this.activity.webView.loadUrl("file:///android_asset/error.html");
  }
}
