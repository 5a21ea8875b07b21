package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.TradeAppLauncher;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.AddBandVo;
import com.galrono.firstp2p.vo.ApplyFundVo;
import com.galrono.firstp2p.vo.ContractExtensionVo;
import com.galrono.firstp2p.vo.EndExtractProfitVo;
import com.galrono.firstp2p.vo.ExtractProfitVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class PeiziWebviewNoTabActivity extends BaseActivity {
    MyWebView webView;
    private LinearLayout loadingLayout;
    Intent navIntent;
    private String pageTitle;
    private String pageUrl;
    /**
     * Replaced in initLayout by the identity extra, which is null when absent; onActivityResult
     * compares a child's identity against it.
     */
    private String identity = "";

    /**
     * Stays false unless the needrefresh extra is exactly "true".
     */
    boolean needRefresh = false;
    boolean needBack = true;

    /**
     * Makes the first onStart skip the reload; later starts, such as coming back from a child
     * screen, reload when needRefresh is set.
     */
    boolean firstStart = true;

    RootActivity.BroadcastCallBack receiveCallback = new PeiziCloseReceiver(this);

    ImageView imageView;


    @Override
    protected void initLayout() {
        setContentView(R.layout.o2onotab);

        Intent i = getIntent();
        if (i != null) {
            pageTitle = i.getStringExtra("title");
            pageUrl = i.getStringExtra("url");
            identity = i.getStringExtra("identity");
            String refresh = i.getStringExtra("needrefresh");
            String back = i.getStringExtra("needback");
            // The first initTitleBar argument follows needBack: true when needback is "true" or
            // missing, false for any other value.
            if (back != null) {
                if ("true".equals(back)) {
                    needBack = true;
                    initTitleBar(true, false);
                } else {
                    needBack = false;
                    initTitleBar(false, false);
                }
            }else {
                initTitleBar(true, false);
            }

            // A missing needrefresh extra keeps the default false, and any value other than "true"
            // also gives false.
            if (refresh != null) {
                if ("true".equals(refresh)) {
                    needRefresh = true;
                } else {
                    needRefresh = false;
                }
            }
        }

        this.addBroadcastAction("com.nfc.firstp2p.peizi");
        this.addReceiveBroadcastCallBack(receiveCallback);

    }

    @Override
    public void onDestroy() {
        showWebView();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: on the second start with needRefresh true, pageUrl is requested again; with
        // needRefresh false the page is left as it is.
        if (!firstStart && needRefresh) {
            loadUrl();
        }
        firstStart = false;
    }


    @Override
    protected void initView() {
        // The title text is only set when the title extra was given.
        if (pageTitle != null) {
            setTitleText(pageTitle);
        }

        webView = (MyWebView) findViewById(R.id.o2onotab_wv);
        loadingLayout = (LinearLayout) findViewById(R.id.invitenew_wait);
    }

    /**
     * Requests the url extra read in initLayout, which is used both for the first load and for
     * every reload.
     */
    public void loadUrl() {
        webView.loadRequest(pageUrl);
    }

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
        // The back image leads to closePage, as the hardware back key does in onKeyDown.
        switch (v.getId()) {
            case R.id.backImg:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        loadUrl();

        webView.setWebViewClient(new NoTabWebViewClient(this));

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // As in the tab screen, a child's RESULT_OK with a non-null identity always finishes this
        // screen, and sets a result only when that identity differs from this screen's own,
        // including when this screen's is null.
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

    void handleUrl(String url) {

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
            // These locals shadow the fields, so the link's identity and flags go only to the next
            // screen.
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
                    // needback is not passed on, so the child sees it as missing and takes its
                    // initTitleBar(true, false) branch.
                    navIntent.putExtra("needrefresh", needRefresh);

                    startActivityForResult(navIntent, 0);
                }

                // Checked after any jump, so the new screen starts before this one finishes with
                // the link's identity as its result.
                if ("finish".equals(awakeBackType)) {
                    Intent i = new Intent();
                    i.putExtra("identity", identity);
                    setResult(RESULT_OK, i);
                    finish();
                }

            } else if ("local".equals(action)) {

                if ("applyFund".equals(name)) {
                    // The loading dialog is shown before each of the five requests is dispatched.
                    this.getLoadingDialog().display();
                    applyFund(uri);
                } else if ("extractProfit".equals(name)) {
                    this.getLoadingDialog().display();
                    extractProfit(uri);
                } else if ("addBand".equals(name)) {
                    this.getLoadingDialog().display();
                    addBand(uri);
                } else if ("endContractApply".equals(name)) {
                    this.getLoadingDialog().display();
                    endContractApply(uri);
                } else if ("contractExtension".equals(name)) {
                    this.getLoadingDialog().display();
                    contractExtension(uri);
                } else if ("downloadHoms".equals(name)) {
                    // Unlike the other local actions, this shows no loading dialog and sends no
                    // fund request.
                    new TradeAppLauncher(this.getActivity()).requestDownload();
                }
            }
        } else if (url.startsWith("common://")) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            if ("refresh".equals(type)) {
                showLoading();
                loadUrl();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventConsumed = true;

        // The back key always finishes the screen and is consumed by returning true; other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
                this.finish();
                return true;
            }
            closePage();
            return true;
        } else {
            eventConsumed = super.onKeyDown(keyCode, event);

        }

        return eventConsumed;
    }

    private void closePage() {
        // Both branches finish the screen, whether or not the network is available.
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            this.finish();
            return;
        }
        this.finish();
    }

    /*申请配资*/
    private void applyFund(Uri uri) {
        // Sends ruleId, amount and startType from the link's query; getQueryParameter gives null
        // for a parameter that is absent, and that null goes into the map as it is.
        String amount = uri.getQueryParameter("amount");

        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("api-future/apply-fund");
        // Every request built in this class sets FLAG_FUND, the POST type, this screen's activity
        // as context and a response class for parsing.
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("ruleId", uri.getQueryParameter("ruleId"));
        requestVo.requestDataMap.put("amount", amount);
        requestVo.requestDataMap.put("startType", uri.getQueryParameter("startType"));
        requestVo.type = "post";
        requestVo.context = this.getActivity();
        requestVo.obj = ApplyFundVo.class;


        // The request tag comes from the same activity that is set as the request's context.
        RequestDispatcher.dispatch(requestVo, new ApplyFundCallback(this, this.getActivity()), this.getActivity().getRequestTag());

    }


    /**
     * 补仓
     */
    private void addBand(Uri uri) {

        // Sends orderNo and amount from the link, each null when absent, and parses the response
        // as AddBandVo.
        String amount = uri.getQueryParameter("amount");

        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.setRequestUrl("api-future/add-band");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("orderNo", uri.getQueryParameter("orderNo"));
        requestVo.requestDataMap.put("amount", amount);
        requestVo.type = "post";
        requestVo.context = this.getActivity();
        requestVo.obj = AddBandVo.class;


        RequestDispatcher.dispatch(requestVo, new AddBandCallback(this, this.getActivity()), this.getActivity().getRequestTag());
    }


    /**
     * 点击提取
     */
    private void extractProfit(Uri uri) {

        // Sends orderNo and amount from the link, in the same way as addBand, and parses the
        // response as ExtractProfitVo.
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.setRequestUrl("api-future/extract-profit");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("orderNo", uri.getQueryParameter("orderNo"));
        requestVo.requestDataMap.put("amount", uri.getQueryParameter("amount"));
        requestVo.type = "post";
        requestVo.context = this.getActivity();
        requestVo.obj = ExtractProfitVo.class;


        RequestDispatcher.dispatch(requestVo, new ExtractProfitCallback(this, this.getActivity()), this.getActivity().getRequestTag());
    }


    /**
     * 点击结束
     */
    private void endContractApply(Uri uri) {

        // Sends only orderNo, and parses the response as EndExtractProfitVo with
        // EndExtractProfitCallback handling the result.
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.setRequestUrl("api-future/end-contract-apply");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("orderNo", uri.getQueryParameter("orderNo"));
        requestVo.type = "post";
        requestVo.context = this.getActivity();
        requestVo.obj = EndExtractProfitVo.class;


        RequestDispatcher.dispatch(requestVo, new EndExtractProfitCallback(this, this.getActivity()), this.getActivity().getRequestTag());
    }


    /**
     * 合同展期
     */
    private void contractExtension(Uri uri) {

        // Sends only orderNo, and parses the response as ContractExtensionVo.
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.setRequestUrl("api-future/contract-extension");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("orderNo", uri.getQueryParameter("orderNo"));
        requestVo.type = "post";
        requestVo.context = this.getActivity();
        requestVo.obj = ContractExtensionVo.class;


        // Dispatched under the activity's request tag, like the other four fund requests.
        RequestDispatcher.dispatch(requestVo, new ContractExtensionCallback(this, this.getActivity()), this.getActivity().getRequestTag());
    }


}
