package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.view.TabSwitchView;

public class PeiziWebViewTabActivity extends BaseActivity {

    MyWebView webView;
    Intent navIntent;
    private LinearLayout loadingLayout;
    private TabSwitchView tabSwitcher;

    /**
     * MON == TRUE
     */
    boolean monthSelected = true;
    /**
     * Compared only with monKey in refreshTab, so any value other than "mon", including "day",
     * selects the second tab.
     */
    String selectedTab = "mon";
    /**
     * Overwritten in initLayout by the identity extra, which is null when the extra is absent;
     * onActivityResult compares a child's identity against it.
     */
    private String identity = "rule";

    String monKey = "mon";
    String dayKey = "day";

    /**
     * Only the extra value "true" keeps this true, any other non-null value clears it, and a
     * missing extra leaves the default.
     */
    boolean needRefresh = true;


    /**
     * Registered with the base class in initLayout for the broadcast action below.
     */
    RootActivity.BroadcastCallBack receiveCallback = new PeiziBroadcastReceiver(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.peizi_activity);

        Intent i = getIntent();
        if (i != null) {
            String selected = i.getStringExtra("selectedTab");
            identity = i.getStringExtra("identity");
            String refresh = i.getStringExtra("needrefresh");
            if (selected != null) {
                selectedTab = selected;
            }
            if (refresh != null) {
                if ("true".equals(refresh)) {
                    needRefresh = true;
                } else {
                    needRefresh = false;
                }
            }
        }

        // PeiziWebviewNoTabActivity registers the same action string, so both screens receive the
        // same broadcast.
        this.addBroadcastAction("com.nfc.firstp2p.peizi");
        this.addReceiveBroadcastCallBack(receiveCallback);

    }

    @Override
    protected void initView() {
        initTitleBar(true, true);
        webView = (MyWebView) findViewById(R.id.o2o_wv);
        loadingLayout = (LinearLayout) findViewById(R.id.invitenew_wait);
        tabSwitcher = new TabSwitchView(this, tabListener);
        tabSwitcher.setTabTexts(this.getString(R.string.monthpeizi), this.getString(R.string.daypeizi));
    }

    /**
     * This and showWebView keep exactly one of the loading layout and the WebView visible.
     */
    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    final void showWebView() {
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Field initializers run before any lifecycle method, so this is already non-null when
     * initView passes it to TabSwitchView.
     */
    ActionHandler tabListener = new PeiziTabCallback(this);

    @Override
    protected void initData() {
        tabSwitcher.showContainer();
        // Tab 1 is the month tab, since refreshTab maps "mon" to 1 and anything else to 2;
        // onResume then reselects according to selectedTab.
        tabSwitcher.selectTab(1);


        webView.setWebViewClient(new TabWebViewClient(this));
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTab();
    }

    /**
     * Example: with selectedTab "day", monthSelected becomes false, tab 2 is selected and the
     * "rule-list" page loads; with "mon" it is tab 1 and "rule-list-mon".
     */
    public void refreshTab() {
        showLoading();
        if (selectedTab.equals(monKey)) {
            monthSelected = true;
            tabSwitcher.selectTab(1);
            loadRuleList(monthSelected);
        } else {
            monthSelected = false;
            tabSwitcher.selectTab(2);
            loadRuleList(monthSelected);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and for it a non-null identity always finishes this screen,
        // so a chain of these screens closes one by one. Example: a child returns "a" while
        // identity is "rule", so "a" is set as the result; a null identity also makes equals false
        // and forwards the child's id.
        switch (resultCode) {
            case RESULT_OK: {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String id = bundle.getString("identity");
                        if (id != null) {
                            if (!id.equals(identity)) {
                                Intent i = new Intent();
                                i.putExtra("identity", id);
                                setResult(RESULT_OK, i);
                            }
                            finish();
                        }
                    }

                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        showWebView();
        super.onDestroy();
    }

    final void handleUrl(String url) {

        if (StringUtil.isEmpty(url)){
            return;
        }

        if (url.startsWith("peizi://")) {
            Uri uri = Uri.parse(url);
            String awakeURL = uri.getQueryParameter("url");
            String action = uri.getQueryParameter("action");
            String awakeType = uri.getQueryParameter("type");
            String awaketitle = uri.getQueryParameter("title");
            String awakeBackType = uri.getQueryParameter("backtype");
            // These locals shadow the fields of the same name, so the link's values go only to the
            // next screen and this screen's state is unchanged.
            String identity = uri.getQueryParameter("identity");
            String selectedTab = uri.getQueryParameter("selectedTab");
            String name = uri.getQueryParameter("name");
            String needRefresh = uri.getQueryParameter("needrefresh");
            String needBack = uri.getQueryParameter("needback");
            if ("jump".equals(action)) {
                if ("native".equals(awakeType)) {

                    if ("recharge".equals(name)) {
                        navIntent = new Intent(this, RechargeActivity.class);
                        startActivity(navIntent);
                    } else if ("rule".equals(name)) {
                        navIntent = new Intent(this, PeiziWebViewTabActivity.class);
                        navIntent.putExtra("selectedTab", selectedTab);
                        navIntent.putExtra("url", awakeURL);
                        navIntent.putExtra("title", awaketitle);
                        navIntent.putExtra("identity", identity);
                        navIntent.putExtra("needrefresh", needRefresh);
                        navIntent.putExtra("needback", needBack);
                        startActivityForResult(navIntent, 0);
                    }


                } else if ("webview".equals(awakeType)) {
                    navIntent = new Intent(this, PeiziWebviewNoTabActivity.class);
                    navIntent.putExtra("url", awakeURL);
                    navIntent.putExtra("title", awaketitle);
                    navIntent.putExtra("identity", identity);
                    navIntent.putExtra("needrefresh", needRefresh);
                    navIntent.putExtra("needback", needBack);
                    startActivityForResult(navIntent, 0);
                }

                // Checked after any jump above, so the new screen is started first and this one
                // then finishes with the link's identity as its result.
                if ("finish".equals(awakeBackType)) {
                    Intent i = new Intent();
                    i.putExtra("identity", identity);
                    setResult(RESULT_OK, i);
                    finish();
                }

            } else if ("local".equals(action)) {
                if ("applyFund".equals(name)) {

                } else if ("extractProfit".equals(name)) {


                } else if ("addBand".equals(name)) {


                } else if ("endContractApply".equals(name)) {


                } else if ("contractExtension".equals(name)) {


                } else if ("downloadHoms".equals(name)) {


                }
            }
        } else if (url.startsWith("common://")) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            if ("refresh".equals(type)) {
                showLoading();
                // Reuses monthSelected as set by the last refreshTab, so the tab currently shown
                // is reloaded.
                loadRuleList(monthSelected);
            }
        }
    }

    /**
     * @param isMon true 加载月配资，false 加载日配资
     */
    void loadRuleList(boolean isMon){
        // The page path is appended to the fund server base URL: true picks "rule-list-mon", false
        // picks "rule-list".
        if (isMon){
            webView.loadRequest(Constant.getFundServerUrl() + "page-future/rule-list-mon");
        }else{
            webView.loadRequest(Constant.getFundServerUrl() + "page-future/rule-list");
        }
    }

}
