// Stand-in for the account-opening SDK's plain web page screen (com.thinkive.android.ui), which no
// package served here provides: the "url" extra in the platform WebView under the "title" extra.
package com.thinkive.android.ui;

public class WebViewActivity extends OpenMainActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
