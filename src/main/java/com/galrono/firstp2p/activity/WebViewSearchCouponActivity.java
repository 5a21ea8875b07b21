/*
 * Shows a coupon-search web page and returns a confirmed result to the screen that opened it.
 * initLayout reads the page url, and initViews sets up the title bar and both web clients, loads
 * the page and shows a loading dialog. handleResult sends back a link whose type is confirm and
 * closes the screen. The back key and back image step through the web history and refresh the
 * header. The back text closes the screen at once.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.view.MyWebView;

/**
 * 搜索优惠券界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewSearchCouponActivity extends BaseActivity {

    MyWebView webView;

    /**
     * Comes from the "url" extra and stays null if the intent is missing or has no such extra.
     */
    private String url;

    @Override
    protected void initLayout() {
        setContentView(R.layout.webview_activity);
        Intent intent = getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("url");
        }
    }

    @Override
    protected void initViews() {
        setupTitleBar(true, false);
        webView = (MyWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new SearchCouponWebViewClient(this));
        SearchCouponChromeClient client = new SearchCouponChromeClient(this);
        webView.setWebChromeClient(client);
        webView.loadRequest(this.url);
        getDialogHelper().showLoading();
    }

    @Override
    protected void loadData() {
    }

    /**
     * 处理链接点击事件，取出链接中的type字段判断
     *
     * @param in
     */
    final void handleResult(String in) {
        Uri uri = Uri.parse(in);
        String type = uri.getQueryParameter("type");
        // A result link with no "type" parameter is ignored here.
        if ("confirm".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("url", in);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key is consumed only while the page has history; otherwise the default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void goBack() {
        AppLog.logDebug("+++++is go back++++");
        boolean canGoBack = webView.canGoBack();
        if (canGoBack) {
            webView.goBack();
            // The header is refreshed from the web view's title right after it goes back.
            setHeaderTitle(webView.getTitle());
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

    @Override
    protected void onClickEvent(View v) {
        // The back text closes the whole screen, while the back image only steps back one page
        // when there is history.
        switch (v.getId()) {
            case R.id.backText:
                finish();
                break;
            case R.id.backImg:
                goBack();
                break;
        }

    }
}
