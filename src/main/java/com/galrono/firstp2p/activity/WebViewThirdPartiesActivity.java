package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.SchemeUrlHandler;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.ApplyChgPwdVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.SetPayPsw;
import com.melnetec.plugin.activity.LoadingActivity;

import java.util.HashMap;

/**
 * Third-party pages (insurance, equity) shown with the title and url the caller passes. The page
 * asks the app for things through firstp2p:// links; the answer goes back to the JS function the
 * link names in "callback".
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewThirdPartiesActivity extends BaseActivity {

    MyWebView webView;
    String url;
    String title;
    /**
     * JS function told about a recharge that has finished (callback 21).
     */
    String callbackName;
    /**
     * JS function that gets the server's answer to a request the page made through the app.
     */
    String jsCallbackName;
    boolean loadFailed = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_webview);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        setBackButton(true, false);
        setTitle(title == null ? "" : title);
        webView = (MyWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new ThirdPartiesWebViewClient(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        registerCallBack(new ThirdPartiesEventListener(this));
        // Once the user has been authenticated for the equity pages, the page is loaded again.
        addBroadcastAction("com.nfc.firstp2p.gqzc");
        addReceiveBroadcastCallBack(new ThirdPartiesBroadcastListener(this));
        // The indicator shown here stays until onAfterPageLoad dismisses it.
        onBeforePageLoad();
        webView.loadUrl(url);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == backButton) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // After a failed load the history holds the error page, so back closes the screen.
        if (webView.canGoBack() && !loadFailed) {
            webView.goBack();
        } else {
            finish();
        }
    }

    void onBeforePageLoad() {
        getHelper().showLoading();
    }

    void onAfterPageLoad() {
        getHelper().dismissLoading();
    }

    /**
     * Handles the page's firstp2p:// requests (method login, auth, recharge, changepaypwd,
     * request) and passes other firstp2p links to the common handler. Returns false for the urls
     * the web view should load itself.
     */
    boolean tryHandleUrl(String link) {
        if (!SchemeUrlHandler.isFirstp2pScheme(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String method = uri.getQueryParameter("method");
        if ("login".equals(method)) {
            startActivity(LoginActivity.createIntent(this, "GQZC"));
        } else if ("auth".equals(method)) {
            AuthUtil.gotoVerifyStep(this, "maks_gqzc");
        } else if ("recharge".equals(method)) {
            // The name is kept because the recharge finishes later, long after this link is
            // handled.
            callbackName = uri.getQueryParameter("callback");
            requestPayPasswordState();
        } else if ("changepaypwd".equals(method)) {
            requestChangePwd();
        } else if ("request".equals(method)) {
            jsCallbackName = uri.getQueryParameter("callback");
            requestForPage(uri);
        } else {
            new SchemeUrlHandler(this).handleUrl(link);
        }
        // Every firstp2p link counts as handled here, so the web view never loads one itself.
        return true;
    }

    /**
     * Recharge needs the pay function opened (a pay password set).
     */
    void requestPayPasswordState() {
        getHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("payment/isSetPayPwd");
        vo.type = "post";
        vo.context = this;
        vo.obj = SetPayPsw.class;
        RequestDispatcher.dispatch(vo, new SetPayPswCallback(this, this), getHandler());
    }

    void requestChangePwd() {
        getHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("payment/applyChgPwd");
        vo.type = "post";
        vo.context = this;
        vo.obj = ApplyChgPwdVo.class;
        RequestDispatcher.dispatch(vo, new ApplyChgPwdCallback(this, this), getHandler());
    }

    /**
     * Sends the page's request ("path" with "params" as a query string) and hands the reply to
     * its JS function.
     */
    void requestForPage(Uri uri) {
        RequestVo vo = new RequestVo();
        // A link without "path" passes null as the request url.
        vo.setRequestUrl(uri.getQueryParameter("path"));
        vo.type = "post";
        vo.context = this;
        vo.obj = String.class;
        vo.requestDataMap = new HashMap<String, String>();
        String params = uri.getQueryParameter("params");
        if (!StringUtil.isEmpty(params)) {
            // Prefixing "?" lets Uri read params as a query: "a=1&b=2" gives a=1 and b=2. A key
            // given twice keeps only its first value. params is already decoded from the outer
            // link, so its own & and = must have been encoded there.
            Uri paramUri = Uri.parse("?" + params);
            for (String key : paramUri.getQueryParameterNames()) {
                vo.requestDataMap.put(key, paramUri.getQueryParameter(key));
            }
        }
        getHelper().showLoading();
        RequestDispatcher.dispatch(vo, new ThirdPartiesJsCallback(this, this), getHandler());
    }

    void openRecharge() {
        // The loading shown for the pay password check ends before the recharge screen opens.
        getHelper().dismissLoading();
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * Opens the pay plug-in's reset-pay-password flow for this user.
     */
    void openChangePwdPage(String merchantId, String sign, String userId) {
        Bundle data = new Bundle();
        data.putString("key_merchant_id", merchantId);
        data.putString("key_user_id", userId);
        data.putString("sign", sign);
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.putExtra("enter_from", "forgetPasswd");
        intent.putExtra("data", data);
        // The Handler is bound to this thread's looper. A plain ResultReceiver drops whatever
        // result it gets.
        intent.putExtra("key_receiver", new ResultReceiver(new Handler()));
        startActivity(intent);
    }
}
