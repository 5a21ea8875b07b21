/*
 * Shows the user's bonus pages in one MyWebView with two tabs from a TabSwitchView. switchTab
 * loads "bonus/get" for index 2 and "bonus/send" for index 1, and skips the load when that index
 * is already current. A RedGiftHelper is created in initViews and released in onDestroy, a
 * CouponViewer is attached to the root layout, and an unused-bonus badge shows until the send page
 * is loaded.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.CouponViewer;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.view.TabSwitchView;

public class WebViewRedGiftActivity extends BaseActivity {


    private LinearLayout rootLayout;
    MyWebView webView;

    TabSwitchView tabBar;
    RedGiftHelper shareHelper;
    CouponViewer couponViewer;
    TextView countView;
    /**
     * Starts at -1, which matches no tab, so the first switchTab call always loads.
     */
    private int currentTab = -1;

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

        shareHelper = new RedGiftHelper(this);
        ImageView backImg = (ImageView) findViewById(R.id.backImg);
        setupTitleBar();
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new RedGiftBackClickListener(this));
        webView = (MyWebView) findViewById(R.id.webview);
        rootLayout = (LinearLayout) findViewById(R.id.ll_redgit_root);
    }


    @Override
    protected void initListeners() {
        webView.setWebViewClient(new RedGiftWebClient(this));
        // Application cache is turned on here, while the O2O pages set their web views to no-cache
        // mode.
        webView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {

        getActivityManager().addActivity(this);

        tabBar = new TabSwitchView(this, tabListener);
        tabBar.setTabTexts("我收到的", "我发出的");

        tabBar.showContainer();
        // The bar highlights tab 1 while switchTab(2) loads the "bonus/get" page.
        tabBar.selectTab(1);

        // Runs before countView is assigned; this works only because the index 2 branch never
        // touches countView.
        switchTab(2);

        countView = tabBar.getMessageCountView();
        if (!StringUtil.isEmpty(UserInfoUtil.getUserinfo().getUnuseBonus())) {
            CommonUtil.setBadgeText(countView, UserInfoUtil.getUserinfo().getUnuseBonus());
        } else {
            countView.setVisibility(View.GONE);
        }

        couponViewer = new CouponViewer(this, rootLayout, 3);

    }

    /**
     * 切换tab显示内容
     * @param index tab序号，2加载收到的红包，1加载发出的红包
     */
    final void switchTab(int index) {
        // For example, with currentTab 2 a call with index 2 returns at once, while index 1 sets
        // currentTab to 1, loads bonus/send and hides the badge. Any other index is stored, and
        // url stays "" for the request.
        if (index == getCurrentTab()) {
            return;
        } else {
            setCurrentTab(index);
            String url = "";
            if (getCurrentTab() == 2) {
                url = Constant.getServerUrl().concat("bonus/get");
            } else if (getCurrentTab() == 1) {
                url = Constant.getServerUrl().concat("bonus/send");
                countView.setVisibility(View.GONE);
            }
            webView.loadRequest(url);
        }
    }

    ActionHandler tabListener = new RedGiftDialogListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Has no null check and relies on initViews having created shareHelper.
        shareHelper.release();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
}
