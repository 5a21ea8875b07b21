/*
 * Loads the server's "bonus/get" page into a MyWebView on top of BaseWebViewActivity. initViews
 * sets up the header and title bar and finds the web view and root layout. initListeners attaches
 * the web client and turns on the app cache. loadData registers the screen with the activity
 * tracker, builds a CouponViewer over the root layout and loads the page. The two final overrides
 * report true for back interception and return the web view.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.view.MyWebView;

public class WebViewRedGiftNewActivity extends BaseWebViewActivity {

    MyWebView webView;

    CouponViewer pageHelper;

    private LinearLayout rootLayout;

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
        initHeader();
        setupTitleBar(true, true);
        webView = (MyWebView) findViewById(R.id.webview);
        rootLayout = (LinearLayout) findViewById(R.id.ll_redgit_root);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initListeners() {
        webView.setWebViewClient(new RedGiftWebViewClient(this));
        webView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    protected void loadData() {
        getActivityTracker().register(this);
        // Built in loadData, after initViews has found rootLayout, so the viewer gets a non-null
        // layout.
        pageHelper = new CouponViewer(this, rootLayout, 3);
        // The address is the server base followed by "bonus/get".
        String url = Constant.getServerUrl().concat("bonus/get");
        this.webView.loadRequest(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public MyWebView getWebView() {
        return this.webView;
    }
}
