/*
 * Hosts an investment web page loaded from the "url" extra, with an optional title extra for the
 * title bar. It uses a WebViewInvestWebClient and registers an InvestEventListener with
 * MobileApplication under this class. Back, whether from the key or the title image, steps back
 * through web history and closes only when none is left. openRedeemPage turns a redeem link into a
 * WebViewRedeemActivity launch that carries the link's id query value.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewInvestActivity extends BaseActivity {

    private String title;
    private String url;

    MyWebView webView;

    @Override
    protected void initLayout() {

        setContentView(R.layout.webview_invest_activity);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }

    }

    @Override
    protected void initViews() {

        // 标题
        setTitleButtons(true, false);

        // 有传入标题时显示传入的标题
        if (title != null) {
            setTitleText(title);
        }

        webView = (MyWebView) findViewById(R.id.webview);
        loadWebView();

    }

    /**
     * 加载web页面
     */
    public void loadWebView() {

        webView.setWebViewClient(new WebViewInvestWebClient(this));
        // The client is set before the request, so its callbacks also see this first load.
        webView.loadRequest(this.url);
        getLoadingDialog().show();

    }

    /**
     * 打开申请赎回的页面
     */
    final void openRedeemPage(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        AppLog.logError("WebViewInvestActivity", "点击了申请赎回按钮:url-->" + url);
        Uri uri = Uri.parse(url);
        // getQueryParameter gives null when the link has no id, and that null is passed on as the
        // "id" extra; for a link ending "?id=42" the extra is "42".
        String id = uri.getQueryParameter("id");
        Intent intent = new Intent(this, WebViewRedeemActivity.class);
        intent.putExtra("title", "确认赎回");
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

        switch (v.getId()) {

        // 点击返回按钮：显示上一页或关闭activity
            case R.id.backImg:
                goBack();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {

        // The pool entry is keyed by this.getClass(), not by the activity instance.
        MobileApplication.putCallBackIntoPool(this.getClass(), new InvestEventListener(this));

    }

    /**
     * 处理返回键的点击事件：是返回上一次浏览的页面，还是退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only back with page history is handled here; back with no history and every other key go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 点击返回键是要处理的事件
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
