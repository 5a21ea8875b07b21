// Stand-in for the X5 engine's page callbacks (com.tencent.smtt.sdk), which no package served
// here provides. WebView hands the platform view's events to these; by default a link loads in
// the view and the other events need nothing.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
