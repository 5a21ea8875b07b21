/*
 * Shows one web page in a MyWebView under a caption, both taken from the launching intent's
 * "title" and "url" extras. setLayout reads those extras into fields, and initViews then uses them
 * for the caption and the first request. share picks a BannerShareUtil route for bonus or wechat
 * links. The back key and the back image both go through goBackOrExit. That method steps back
 * through the web history, and only on the first page does it hand off to the guide or main screen
 * and close.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

@SuppressLint("SetJavaScriptEnabled")
public class ADWebViewActivity extends BaseActivity {
    MyWebView webView;

    private String title;
    /**
     * Both stay null if the activity starts without an intent or without these extras.
     */
    private String url;

    @Override
    protected void setLayout() {
        setContentView(R.layout.ad_webview);

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titleText)).setText(title);

        webView = (MyWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.loadRequest(url);
    }

    /**
     * Set anew on every call to share that reaches a share path, so only the latest helper is
     * kept.
     */
    BannerShareUtil shareHelper;

    // To share bonus or wechat url
    final void share(String url) {
        if (BannerShareUtil.isBonusUrl(url)) {
            shareHelper = new BannerShareUtil(this);
            shareHelper.shareBonusUrl(url);
        } else if (BannerShareUtil.isWechatUrl(url)) {
            // A wechat url with no "type" query parameter gives null here, and nothing is shared.
            String type = Uri.parse(url).getQueryParameter("type");
            if (type == null) {
                return;
            }
            shareHelper = new BannerShareUtil(this);
            // The checks use contains, so "session" wins when a type holds both words; a type with
            // neither word builds a helper but shares nothing.
            if (type.contains("session")) {
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN);
            } else if (type.contains("timeline")) {
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.backImg).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                goBackOrExit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            // Returning true consumes the key, so the default back handling never runs and
            // goBackOrExit alone decides between history and exit.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when the web view has no page to go back to; the next screen starts
            // before this one finishes.
            SplashActivity.launchGuideOrMain(ADWebViewActivity.this);
            ADWebViewActivity.this.finish();
        }
    }
}
