/*
 * Shows the user's O2O gift pages in two MyWebViews switched by a TabSwitchView: the left tab
 * loads "gift/mine" and the right tab loads "gift/unpickList". Each tab loads once unless forced,
 * and a wait layout is shown during those loads. Links that the pages emit reach handleUrl, which
 * opens WebViewO2ONotabAct or another copy of this activity, jumps home, starts bonus or WeChat
 * sharing, or reloads the tabs. Pages close in a chain through two channels: a broadcast on
 * "com.nfc.firstp2p.o2o" carrying a type string, sent by finishWithType, and activity results
 * carrying a "backid" that are passed up until a page whose identity matches.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.view.TabSwitchView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * O2O页面：两个tab各用一个MyWebView显示，页面中的特殊链接会打开WebViewO2ONotabAct等页面，
 * 关闭时通过广播通知其他O2O页面
 */
public class WebViewO2OAct extends BaseActivity {

    /**
     * True while the left tab is shown; selectTab sets it, and switchTab reads it to decide which
     * tab to reload in place.
     */
    private boolean mineSelected = true;
    /**
     * Whenever an intent exists, initLayout replaces this with the "myidentity" extra, so it
     * becomes null if that extra is absent, and a null identity matches no backid.
     */
    private String myIdentity = "couponRedeem";// 默认是兑换券
    /**
     * Only "mine" picks the left tab in loadInitialTab; any other value picks the right tab.
     */
    private String selectedTab = "mine";

    private MyWebView leftWebView;
    private MyWebView rightWebView;
    private LinearLayout waitLayout;
    private TabSwitchView tabBar;
    TextView couponCountView;

    RedGiftHelper shareHelper;

    Intent intent;

    @Override
    protected void initLayout() {
        setContentView(R.layout.o2o);
        Intent intent = getIntent();
        if (intent != null) {
            String selected = intent.getStringExtra("selectedtab");
            myIdentity = intent.getStringExtra("myidentity");
            if (selected != null) {
                selectedTab = selected;
            }
        }

        // 注册O2O广播
        addBroadcastAction("com.nfc.firstp2p.o2o");
        // The action registered here is the same one that finishWithType broadcasts.
        addReceiveBroadcastCallBack(broadcastCallback);
    }

    // O2O广播处理
    RootActivity.BroadcastCallBack broadcastCallback = new O2OBroadcastListener(this);

    @Override
    protected void initViews() {

        leftWebView = (MyWebView) findViewById(R.id.o2o_wvleft);
        rightWebView = (MyWebView) findViewById(R.id.o2o_wvright);
        // 标题
        setTitleButtons(true, false);
        waitLayout = (LinearLayout) findViewById(R.id.invitenew_wait);
        tabBar = new TabSwitchView(this, tabListener);
        tabBar.setTabTexts(this.getString(R.string.receive), this.getString(R.string.unreceive));
        couponCountView = tabBar.getMessageCountView();
        // The badge is hidden when getUnuseCoupons is empty, and showing the right tab hides it as
        // well.
        if (!StringUtil.isEmpty(UserInfoUtil.getUserinfo().getUnuseCoupons())) {
            CommonUtil.setBadgeText(couponCountView, UserInfoUtil.getUserinfo().getUnuseCoupons());
        } else {
            couponCountView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadInitialTab() {
        if (selectedTab.equals("mine")) {
            // Not forced, so a tab whose web view already reports isHaveLoaded is only shown, not
            // reloaded.
            selectTab(1, false);
        } else {
            selectTab(2, false);
        }
    }

    /**
     * 显示等待界面
     */
    final void showWait() {

        waitLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏等待界面
     */
    final void hideWait() {

        waitLayout.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        setEventListener(new O2OEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                // Closing through finishWithType sends the "close" type on the O2O action before
                // finishing, instead of finishing silently.
                finishWithType("close");
                break;
        }
    }

    @Override
    protected void initData() {

        getActivityManager().addActivity(this);
        tabBar.showContainer();
        // The bar is first set to tab 1, then loadInitialTab picks the real starting tab and moves
        // the bar again through selectTab.
        tabBar.selectTab(1);
        leftWebView.setVisibility(View.GONE);
        rightWebView.setVisibility(View.GONE);
        // Both clients are set before loadInitialTab issues the first request, so that first load
        // already goes through O2OWebClient.
        setupWebView(leftWebView);

        setupWebView(rightWebView);

        // 初始化tab
        loadInitialTab();

    }

    public void setupWebView(MyWebView pageWebView) {

        pageWebView.setWebViewClient(new O2OWebClient(this, pageWebView));

        // 不缓存
        pageWebView.getSettings().setCacheMode(2);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        hideWait();
        // shareHelper is created only when a sharing link is handled, so it can still be null
        // here.
        if (shareHelper != null) {
            shareHelper.release();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only result code 0 is handled, which is the code handleUrl itself sets when it finishes
        // with a backid.
        switch (resultCode) {
            case 0:
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {

                        String backidString = bundle.getString("backid");
                        if (!StringUtil.isEmpty(backidString)) {

                            // A backid equal to this page's identity stops the chain here; any
                            // other backid is handed to this page's caller and this page closes.
                            // For example, backid "a" reaching a page with identity "b" closes
                            // that page and passes "a" up.
                            if (backidString.equals(myIdentity)) {
                            } else {
                                Intent intentBack = new Intent();
                                intentBack.putExtra("backid", backidString);
                                setResult(0, intentBack);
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

    final void handleUrl(String aUrl) {

        // 处理o2o连接：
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

            // 打开一个新页面
            if ("webview".equals(extractType)) {

                intent = new Intent(this, WebViewO2ONotabAct.class);

                intent.putExtra("url", extractUrl);
                intent.putExtra("title", extractTitle);
                // "true"需要返回按钮，"false"不需要
                intent.putExtra("needback", extractNeedback);
                intent.putExtra("needrefresh", extractNeedrefresh);
                intent.putExtra("identity", extractIdentity);
                intent.putExtra("needcloseall", extractNeedcloseall);
                // Started for a result so that a backid returned by the child can close this page
                // as well.
                startActivityForResult(intent, 0);

                // backtype:"finish" 立刻结束当前页面
                if ("finish".equals(extractBacktype)) {
                    Intent intentBack = new Intent();
                    intentBack.putExtra("backid", extractBackid);
                    setResult(0, intentBack);
                    finish();
                }

            } else if ("native".equals(extractType)) {

                String extractName = uri.getQueryParameter("name");

                if ("home".equals(extractName)) {

                    // 设置首页底部按钮
                    CommonUtil.invokeCallBack(TabNewMainActivity.class, 11,
                            new Object[]{Integer.valueOf(R.id.mainbottom_rela_mine)});

                    // Callback code 11, with the mine bottom-tab id, is sent before the home
                    // screen is brought up. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in
                    // the task and clears the activities above it, and this page then finishes
                    // without a broadcast.
                    Intent homeIntent = new Intent(this, TabNewMainActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(homeIntent, 0);
                    finish();

                } else {

                    if ("coupontab".equals(extractName)) {

                        // Passes selectedtab but no "myidentity", so the new tab page's identity
                        // is null.
                        intent = new Intent(this, WebViewO2OAct.class);
                        intent.putExtra("url", extractUrl);
                        intent.putExtra("title", extractTitle);
                        // "true"需要返回按钮，"false"不需要
                        intent.putExtra("needback", extractNeedback);
                        intent.putExtra("needrefresh", extractNeedrefresh);
                        intent.putExtra("selectedtab", extractSelectedtab);

                        startActivityForResult(intent, 0);

                    }

                    // backtype finish closes this page with a "close" broadcast whether or not a
                    // coupontab page was opened.
                    if ("finish".equals(extractBacktype)) {
                        finishWithType("close");
                    }

                }

            } else if ("closeall".equals(extractType)) {
                finishWithType("close");

            }

            // 处理common://
        } else if (!StringUtil.isEmpty(aUrl) && aUrl.startsWith("common://")) {
            Uri uri = Uri.parse(aUrl);
            String extractType = uri.getQueryParameter("type");
            if ("refresh".equals(extractType)) {
                // A refresh reloads both tabs: the visible one forced and behind the wait layout,
                // the hidden one with a plain load.
                showWait();
                switchTab();
            }

            // 红包分享链接
        } else if (RedGiftHelper.isBonusUrl(aUrl)) {
            // Each sharing link creates a new helper that replaces the previous one, and onDestroy
            // releases only the latest.
            shareHelper = new RedGiftHelper(this);
            shareHelper.shareFromUrl(aUrl);

            // 分享到微信
        } else if (RedGiftHelper.isWechatUrl(aUrl)) {
            Uri uri = Uri.parse(aUrl);
            String extractType = uri.getQueryParameter("type");
            shareHelper = new RedGiftHelper(this);
            // When the type parameter is missing, extractType is null and nothing is shared.
            if (extractType != null && extractType.contains("session")) {
                shareHelper.shareFromUrlToMedia(aUrl, SHARE_MEDIA.WEIXIN);
            } else if (extractType != null && extractType.contains("timeline")) {
                shareHelper.shareFromUrlToMedia(aUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }

    }

    /**
     * 重新加载当前tab，并加载另一个tab的页面
     */
    final void switchTab() {
        // For example, with the right tab showing, selectTab(2, true) reloads and shows it, and
        // loadTabUrl(1) reloads the left page in the background without the wait layout.
        if (mineSelected) {
            selectTab(1, true);
            loadTabUrl(2);
        } else {
            selectTab(2, true);
            loadTabUrl(1);
        }
    }

    /**
     * 设置tab内容显示
     *
     * @param index tab序号，1为左侧，2为右侧
     * @param force 是否强制重新加载
     */
    void selectTab(int index, boolean force) {

        // 左侧默认
        if (index == 1) {
            mineSelected = true;
            // The test reduces to force || !isHaveLoaded(): force true always reloads, while force
            // false reloads only a view that has not loaded yet.
            if ((!force && !leftWebView.isHaveLoaded()) || force) {
                showWait();
                loadTabUrl(1);
            }
            leftWebView.setVisibility(View.VISIBLE);
            rightWebView.setVisibility(View.GONE);
        } else if (index == 2) {
            mineSelected = false;
            if ((!force && !rightWebView.isHaveLoaded()) || force) {
                showWait();
                loadTabUrl(2);
            }
            leftWebView.setVisibility(View.GONE);
            rightWebView.setVisibility(View.VISIBLE);
            // The badge is hidden once the right tab is shown, and it is not restored when the
            // left tab is shown again.
            couponCountView.setVisibility(View.GONE);
        }
        // Keeps the bar highlight in step with the visible view; an index other than 1 or 2
        // changes only the bar.
        tabBar.selectTab(index);

    }

    /**
     * 加载不同显示对应的链接
     *
     * @param tabIndex tab序号，1为左侧，2为右侧
     */
    void loadTabUrl(int tabIndex) {
        if (tabIndex == 1) {
            // Both addresses build on Constant.getServerUrl(); an index other than 1 or 2 loads
            // nothing.
            leftWebView.loadRequest(Constant.getServerUrl() + "gift/mine?o2oViewAccess=mine");
        } else if (tabIndex == 2) {
            rightWebView.loadRequest(Constant.getServerUrl() + "gift/unpickList?o2oViewAccess=mine");
        }
    }

    /**
     * tab切换监听
     */
    ActionHandler tabListener = new O2ODialogListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Every back press closes the page through finishWithType and never steps back in either
        // web view's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishWithType("close");
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void finishWithType(String type) {

        // The broadcast goes out before finish, so the type is sent while this page is still
        // closing.
        Intent intent = new Intent("com.nfc.firstp2p.o2o");
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);

        sendBroadcast(intent);
        finish();

    }

}
