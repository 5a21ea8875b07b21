/*
 * Shows one web page, taken from the "url" extra, in a MyWebView that uses a WebViewIMWebClient,
 * and shows a loading dialog once the load has started. The system back key steps back through the
 * page history and leaves only when no history is left, while the on-screen back view closes the
 * activity at once.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.view.MyWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIMActivity extends BaseActivity {

    private String url;
    private MyWebView webView;
    private View backView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.webview_im_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // url stays null when the extra is missing, and loadPlainUrl in initViews then
            // receives that null.
            url = intent.getStringExtra("url");

        }

    }

    @Override
    protected void initViews() {

        webView = (MyWebView) findViewById(R.id.webview);
        backView = findViewById(R.id.im_v_back);

        webView.setWebViewClient(new WebViewIMWebClient(this));
        webView.loadPlainUrl(url);

        // Shown once the load has started; this class never dismisses it itself.
        getLoadingDialog().show();

    }

    @Override
    protected void initListeners() {

        backView.setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View v) {

        switch (v.getId()) {

            /**
             * 返回按钮点击事件：退出activity
             */
            case R.id.im_v_back:
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * 处理返回键的点击事件：是返回上一次浏览的页面，还是退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back with no page history, and every other key, goes to super, so the activity closes in
        // the usual way.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            handleBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 点击返回键是要处理的事件
     */
    private void handleBack() {
        AppLog.logDebug("+++++is go back++++");
        // onKeyDown calls this only after checking canGoBack, so the finish branch is not reached
        // from there.
        if (webView.canGoBack()) {
            webView.goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

}
