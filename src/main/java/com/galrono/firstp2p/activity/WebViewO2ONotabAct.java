/*
 * Shows one O2O web page from the "url" extra without tabs. The extras decide the title, whether
 * the back button shows and refreshes, whether the right close button shows, and the page's
 * identity. Links in the page go to handleUrl, which handles them much as WebViewO2OAct does: it
 * opens more no-tab pages or the tabbed page, jumps home, reloads, or starts sharing. Leaving
 * normally goes through finishWithType, which broadcasts a type on "com.nfc.firstp2p.o2o" and
 * finishes, while a "backid" result in onActivityResult closes pages up the chain until one whose
 * identity matches. Without network, back simply finishes with no broadcast.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 显示一个不带tab的O2O页面：返回按钮和右侧关闭按钮按传入参数显示，
 * 页面中的"coupon://"等链接由handleUrl处理
 */

public class WebViewO2ONotabAct extends BaseActivity {

    String url;

    MyWebView webView;

    private LinearLayout waitLayout;

    private String title;

    private String myIdentity;

    // 显示关闭所有
    private boolean closeAllVisible = false;

    Intent intent;

    ImageView closeButton;
    View footerView;

    boolean resumed = false;

    // needback为"true"时，返回键返回并刷新
    boolean backRefresh = true;
    boolean needRefresh = false;

    RedGiftHelper shareHelper;

    @Override
    protected void initLayout() {

        setContentView(R.layout.o2onotab);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            // This reads "myidentity", falling back to "identity", the key WebViewO2OAct and the
            // coupon link handler launch this page with.
            myIdentity = intent.getStringExtra("myidentity");
            // Neither extra present leaves myIdentity null, and a null identity matches no backid.
            if (myIdentity == null) {
                myIdentity = intent.getStringExtra("identity");
            }
            String closeall = intent.getStringExtra("needcloseall");
            String back = intent.getStringExtra("needback");
            String refresh = intent.getStringExtra("needrefresh");
            // An absent or empty needcloseall leaves the default false, and any value other than
            // "true" also gives false.
            if (!StringUtil.isEmpty(closeall)) {
                if (closeall.equals("true")) {
                    closeAllVisible = true;
                } else {
                    closeAllVisible = false;
                }
            }
            // For example, needback "false" hides the back button and turns off back refresh,
            // while no needback shows the button and keeps refresh on.
            if (back != null) {
                if ("true".equals(back)) {
                    backRefresh = true;
                    setTitleButtons(true, false);
                } else {
                    backRefresh = false;
                    setTitleButtons(false, false);
                }
            } else {
                setTitleButtons(true, false);
            }
            if (refresh != null) {
                if ("true".equals(refresh)) {
                    needRefresh = true;
                } else {
                    needRefresh = false;
                }
            }
        }
        // 注册O2O广播
        addBroadcastAction("com.nfc.firstp2p.o2o");
        addReceiveBroadcastCallBack(broadcastCallback);
    }

    // O2O广播处理
    RootActivity.BroadcastCallBack broadcastCallback = new O2ONotabBroadcastListener(this);

    @Override
    protected void initViews() {

        if (title != null) {
            setTitleText(title);
        }

        webView = (MyWebView) findViewById(R.id.o2onotab_wv);
        waitLayout = (LinearLayout) findViewById(R.id.invitenew_wait);
        // The title bar's right image acts as the close-all button; its icon and visibility are
        // set in initData.
        closeButton = (ImageView) findViewById(R.id.titlebar_img_right);
        loadUrl();

    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = false;
    }

    /**
     * 加载web页面
     */
    public void loadUrl() {
        // Always reloads this.url, the extra read in initLayout; a refresh never changes the
        // address.
        webView.loadRequest(this.url);
    }

    /**
     * 显示等待界面
     */
    final void showWait() {

        // Unlike in WebViewO2OAct, the web view itself is hidden while waiting, and hideWait shows
        // it again.
        waitLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

    }

    /**
     * 隐藏等待界面
     */
    final void hideWait() {

        waitLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {

        // 回退与刷新
            case R.id.backImg:
                goBackOrRefresh();
                break;

            case R.id.titlebar_img_right:
                // The close button broadcasts "closenotab" and finishes, then sends callback 17 to
                // InvestSuccessActivity and callback 18 to WebViewO2OAct.
                finishWithType("closenotab");
                CommonUtil.invokeCallBack(InvestSuccessActivity.class, 17, new Object[0]);
                CommonUtil.invokeCallBack(WebViewO2OAct.class, 18, new Object[0]);
                break;
        }

    }

    @Override
    protected void initData() {

        closeButton.setImageResource(R.drawable.btn_close);

        closeButton.setVisibility(closeAllVisible ? View.VISIBLE : View.GONE);

        webView.setWebViewClient(new O2ONotabWebClient(this));

        // 2 is WebSettings.LOAD_NO_CACHE, so pages always come from the network.
        webView.getSettings().setCacheMode(2);

    }

    @Override
    public void onDestroy() {

        hideWait();
        super.onDestroy();
        // shareHelper exists only after a sharing link has been handled.
        if (shareHelper != null) {
            shareHelper.release();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // RESULT_OK is the result this page uses. A child's backid
        // that differs from myIdentity keeps closing pages up the chain.
        switch (resultCode) {
            case RESULT_OK:
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {

                        String backidString = bundle.getString("backid");
                        if (!StringUtil.isEmpty(backidString)) {

                            // For example, a child returning backid "shop" to a page with identity
                            // "shop" stops here, while on a page with identity "list" the same
                            // backid goes further up and that page closes.
                            if (backidString.equals(myIdentity)) {
                            } else {
                                Intent intentBack = new Intent();
                                intentBack.putExtra("backid", backidString);
                                setResult(RESULT_OK, intentBack);
                                finish();
                            }

                        }

                    }

                }

                break;
            default:
                break;
        }

    }

    /**
     * webclient的回调，一旦检测到特殊url，通知页面进行事件处理
     */
    final void handleUrl(String aUrl) {

        // Query values are null when absent; the branch is chosen by type, and for native also by
        // name.
        if (!StringUtil.isEmpty(aUrl) && aUrl.startsWith("coupon://")) {

            Uri uri = Uri.parse(aUrl);
            String extractUrl = uri.getQueryParameter("url");
            String extractType = uri.getQueryParameter("type");
            String extractTitle = uri.getQueryParameter("title");
            String extractNeedback = uri.getQueryParameter("needback");
            String extractNeedrefresh = uri.getQueryParameter("needrefresh");
            String extractBacktype = uri.getQueryParameter("backtype");
            String extractBackid = uri.getQueryParameter("backid");
            String extractIdentity = uri.getQueryParameter("identity");
            String extractSelectedtab = uri.getQueryParameter("selectedtab");
            String extractNeedcloseall = uri.getQueryParameter("needcloseall");

            if ("webview".equals(extractType)) {

                intent = new Intent(this, WebViewO2ONotabAct.class);

                intent.putExtra("url", extractUrl);
                intent.putExtra("title", extractTitle);
                intent.putExtra("needback", extractNeedback);
                intent.putExtra("needrefresh", extractNeedrefresh);
                intent.putExtra("identity", extractIdentity);
                intent.putExtra("needcloseall", extractNeedcloseall);
                // Started for a result so that a backid coming back can close this page too.
                startActivityForResult(intent, 0);

                // With backtype finish, this page also closes: it returns backid with RESULT_OK
                // and broadcasts "refresh" on the O2O action.
                if ("finish".equals(extractBacktype)) {
                    Intent intentBack = new Intent();
                    intentBack.putExtra("backid", extractBackid);
                    setResult(RESULT_OK, intentBack);
                    finishWithType("refresh");
                    finish();
                }

            } else if ("native".equals(extractType)) {

                String extractName = uri.getQueryParameter("name");

                if ("home".equals(extractName)) {

                    // 设置首页底部按钮
                    CommonUtil.invokeCallBack(TabNewMainActivity.class, 11,
                            new Object[]{Integer.valueOf(R.id.mainbottom_rela_mine)});

                    Intent homeIntent = new Intent(this, TabNewMainActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike in WebViewO2OAct, this uses plain startActivity and closes with a
                    // "close" broadcast.
                    startActivity(homeIntent);
                    finishWithType("close");

                } else if ("coupontab".equals(extractName)) {
                    // A missing selectedtab becomes "mine", so the tabbed page opens on its left
                    // tab; selectedtab=unpick would instead send type "unpick".
                    if (extractSelectedtab == null) {
                        extractSelectedtab = "mine";
                    }

                    intent = new Intent(this, WebViewO2OAct.class);
                    intent.putExtra("url", extractUrl);
                    intent.putExtra("title", extractTitle);
                    intent.putExtra("needback", extractNeedback);
                    intent.putExtra("needrefresh", extractNeedrefresh);
                    intent.putExtra("selectedtab", extractSelectedtab);
                    startActivity(intent);
                    // The broadcast type here is the tab name itself rather than "close" or
                    // "refresh".
                    finishWithType(extractSelectedtab);
                }

            } else if ("closeall".equals(extractType)) {
                finishWithType("close");
            }

            // 处理common://
        } else if (!StringUtil.isEmpty(aUrl) && aUrl.startsWith("common://")) {
            Uri uri = Uri.parse(aUrl);
            String extractType = uri.getQueryParameter("type");
            if ("refresh".equals(extractType)) {
                // Refresh hides the page behind the wait layout and reloads the original url.
                showWait();
                loadUrl();
            }

            // 红包分享链接
        } else if (RedGiftHelper.isBonusUrl(aUrl)) {
            shareHelper = new RedGiftHelper(this);
            shareHelper.shareFromUrl(aUrl);

            // 分享到微信
        } else if (RedGiftHelper.isWechatUrl(aUrl)) {
            Uri uri = Uri.parse(aUrl);
            String extractType = uri.getQueryParameter("type");
            shareHelper = new RedGiftHelper(this);
            // When the type parameter is missing, nothing is shared.
            if (extractType != null && extractType.contains("session")) {
                shareHelper.shareFromUrlToMedia(aUrl, SHARE_MEDIA.WEIXIN);
            } else if (extractType != null && extractType.contains("timeline")) {
                shareHelper.shareFromUrlToMedia(aUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without network the page finishes with no broadcast, whatever backRefresh is.
            if (!ApiClient.isNetworkAvailable(getApplicationContext())) {

                finish();

            } else if (backRefresh) {
                goBackOrRefresh();
            } else {
                // Returns false without calling super, so back is reported as unhandled when
                // needback was "false".
                result = false;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void goBackOrRefresh() {
        // With network, leaving means broadcasting "refresh" and finishing rather than stepping
        // back in web history; offline it just finishes.
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            finish();
        } else {
            finishWithType("refresh");
        }
    }

    public void finishWithType(String type) {

        // Sent before finish, so the type goes out while this page is still closing.
        Intent intent = new Intent("com.nfc.firstp2p.o2o");
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);

        sendBroadcast(intent);
        finish();

    }

}
