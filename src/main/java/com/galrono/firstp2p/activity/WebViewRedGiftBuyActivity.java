/*
 * Shows the red-packet purchase page in a MyWebView and acts on the links handed to handleUrl.
 * initLayout reads the title, url and flags from the intent. It falls back to a site-configured
 * title, appends from=wxlc to the url and creates the WeChat API object. initViews then wires the
 * views and both web clients and loads that url. A marketing link with type=buy registers a
 * listener and starts a WeChat payment whose orderId is kept, so loadBuyPage can later open the
 * result page for that order. Bonus and WeChat links go to a BannerShareUtil that is created when
 * first needed.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.AppKeys;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * 购买理财红包界面
 */
public class WebViewRedGiftBuyActivity extends BaseActivity {

    private MyWebView webView;
    private TextView titleView;
    private String url;
    String title;
    /**
     * Read from the intent extra spelled "openNewpage", with a lowercase p; defaults to false.
     */
    boolean openNewPage = false; // 当前是否是单独打开页面
    TextView closeView;// 关闭的view
    /**
     * When true, initViews widens the title's side margins.
     */
    boolean showCloseButton = false;
    private ImageView backView;// 返回view
    private IWXAPI wxApi;
    /**
     * Set by payWithWeixin from the payment link and sent as merchantNo by loadBuyPage, so it
     * stays null until a payment has been started.
     */
    private String orderId;
    /**
     * Created on the first bonus or WeChat link and reused for later ones.
     */
    BannerShareUtil shareHelper;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            openNewPage = intent.getBooleanExtra("openNewpage", false);
            showCloseButton = intent.getBooleanExtra("closeButton", false);
        }
        // Also reached when the intent is null or has no title extra.
        if (StringUtil.isEmpty(title)) {
            title = SiteConfig.getBuyBonusText();
        }
        // Only a non-empty url gets from=wxlc appended; a null url is left as it is and passed to
        // loadRequest in initViews.
        if (!StringUtil.isEmpty(url)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("from", "wxlc");
            url = CommonUtil.appendParams(url, map);
        }

        // payWithWeixin sends through this object, so initLayout must run before any payment link
        // is handled.
        wxApi = WXAPIFactory.createWXAPI(this, AppKeys.getWeixinKey());
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.titleText);
        closeView = (TextView) findViewById(R.id.tv_close);
        backView = (ImageView) findViewById(R.id.img_back);
        // Sets 100dp left and 70dp right, converted to pixels for this screen's density.
        if (showCloseButton) {// 如果是主动关闭，设置间距
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params.leftMargin = CommonUtil.dip2px(getContext(), 100.0F);
            params.rightMargin = CommonUtil.dip2px(getContext(), 70.0F);
            titleView.setLayoutParams(params);
        }

        webView = (MyWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new RedGiftBuyWebClient(this));
        RedGiftBuyChromeClient client = new RedGiftBuyChromeClient(this);
        webView.setWebChromeClient(client);
        // Loads the url prepared in initLayout, so that method must already have run.
        webView.loadRequest(url);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void loadData() {

    }

    /**
     * 微信支付
     *
     * @param uri 微信的支付入参
     */
    private void payWithWeixin(Uri uri) {
        final PayReq req = new PayReq();
        // 保存订单号，以备回调
        orderId = uri.getQueryParameter("orderId");
        String partnerId = uri.getQueryParameter("partnerId");
        String appId = uri.getQueryParameter("appId");
        // If the link has no appId, or an empty one, the app's own WeChat key is used instead.
        req.appId = StringUtil.isEmpty(appId) ? AppKeys.getWeixinKey() : appId;
        req.partnerId = partnerId;
        // Each field is copied from the query parameter of the same name, except packageValue,
        // which comes from "package"; a missing parameter leaves its field null.
        req.prepayId = uri.getQueryParameter("prepayId");
        req.nonceStr = uri.getQueryParameter("nonceStr");
        req.timeStamp = uri.getQueryParameter("timeStamp");
        req.packageValue = uri.getQueryParameter("package");
        req.sign = uri.getQueryParameter("sign");
        wxApi.sendReq(req);
    }

    /**
     * 跳转到购买页面
     */
    final void loadBuyPage() {
        // Builds the result page from the red-packet server base plus "fp/luckym/gmcg", then adds
        // merchantNo=orderId and from=wxlc.
        String ret = Constant.getRedPacketSeverUrl().concat("fp/luckym/gmcg");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("merchantNo", orderId);
        map.put("from", "wxlc");
        String finalUrl = CommonUtil.appendParams(ret, map);
        this.webView.loadRequest(finalUrl);
    }

    /**
     * 跳转链接
     *
     * @param url
     */
    final void handleUrl(String url) {
        // The checks run in order: marketing, then bonus, then WeChat, so a url matching more than
        // one takes the first branch. A url matching none is ignored.
        boolean isMarketingUrl = BannerShareUtil
                .isMarketingUrl(url);
        if (isMarketingUrl) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            if ("buy".equals(type)) {
                // The listener is registered under this class before the payment request goes out.
                WebViewRedGiftBuyActivity.this.registerCallBack(
                        WebViewRedGiftBuyActivity.class,
                        new RedGiftBuyEventListener(this)
                );
                payWithWeixin(uri);
            }
        } else if (BannerShareUtil.isBonusUrl(url)) {
            if (shareHelper == null) {
                shareHelper = new BannerShareUtil(this);
            }
            shareHelper.shareBonusUrl(url);
        } else if (BannerShareUtil.isWechatUrl(url)) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            if (shareHelper == null) {
                shareHelper = new BannerShareUtil(this);
            }
            // A WeChat link without a "type" parameter is shared as a bonus link.
            if (type != null && type.contains("session")) {// 微信好友
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN);
            } else if (type != null && type.contains("timeline")) {// 朋友圈
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                shareHelper.shareBonusUrl(url);
            }
        }
    }

    public void setTitleText(String title) {
        // If this is called before initViews has found the view, it looks the view up here and
        // makes it visible; otherwise it only sets the text.
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.titleText);
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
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
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * 控制关闭方式
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                goBack();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
