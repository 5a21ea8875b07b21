// Stand-in for the account-opening SDK's web container (com.thinkive.android.ui), which no package
// served here provides: it shows the page named by the "url" extra in the platform WebView.
package com.thinkive.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class OpenMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
