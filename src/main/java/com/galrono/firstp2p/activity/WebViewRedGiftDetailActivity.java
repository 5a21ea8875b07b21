/*
 * Shows a red-packet detail page in a MyWebView. initViews creates a RedGiftHelper, shows a back
 * image with its own click listener and sets the header title. initListeners attaches the web
 * client and turns on the app cache. loadData loads the url from the "keyredgiftdetailurl" extra,
 * and onDestroy releases the helper.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;

/**
 * 红包详情页
 */
public class WebViewRedGiftDetailActivity extends BaseActivity {

    MyWebView webView;

    RedGiftHelper helper;

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.webview_redgift_activity);
    }

    @Override
    protected void initViews() {
        helper = new RedGiftHelper(this);
        ImageView backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setVisibility(View.VISIBLE);
        // The back image gets its own listener instead of going through onClickEvent.
        backImg.setOnClickListener(new RedGiftDetailBackClickListener(this));
        setHeaderTitle("红包详情");
        webView = (MyWebView) findViewById(R.id.webview);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initListeners() {
        webView.setWebViewClient(new RedGiftDetailWebClient(this));
        webView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    protected void loadData() {
        String url = getIntent().getStringExtra("keyredgiftdetailurl");
        // A missing or empty extra leaves the web view with nothing loaded.
        if (!StringUtil.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private void loadUrl(String url) {
        this.webView.loadRequest(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created in initViews, so this relies on initViews having run before the
        // screen is destroyed.
        this.helper.release();
    }
}
