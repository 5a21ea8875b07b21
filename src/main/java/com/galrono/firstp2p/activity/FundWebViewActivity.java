/*
 * Shows a URL in a MyWebView, with the title, URL and button options taken from intent extras. The
 * back key and back image step back through the page history before finishing the activity. A
 * close-all button appears only for pages opened from a banner that have history to go back
 * through. shareUrl routes bonus links and WeChat session or timeline links to BannerShareUtil.
 * loadFundInfo posts a fund/info request, and activity results are forwarded to H5UploadUtil.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.H5UploadUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.FundListItemVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class FundWebViewActivity extends BaseActivity {

    /**
     * 参数:title,url,needclosebtn 界面的标题,需要加载的url,是否需要关闭按钮
     */
    String title;
    private String otherTitle;
    private String url;
    /**
     * These defaults apply when the intent is null or lacks the matching extra.
     */
    boolean needCloseBtn = false;
    boolean loadOnStart = true;
    boolean fromBanner = false;	//是否从banner界面进入
    MyWebView webView;
    BannerShareUtil shareHelper;

    H5UploadUtil uploadUtil;

    TextView closeAllView;
    TextView backTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.webview_activity);
        Intent intent = getIntent();
        // With a null intent, url stays null and is still passed to loadRequest in initViews.
        if (null != intent) {
            title = intent.getStringExtra("title");
            otherTitle = intent.getStringExtra("othertitle");
            url = intent.getStringExtra("url");
            needCloseBtn = intent.getBooleanExtra("needclosebtn", false);//是否需要关闭按钮
            fromBanner = intent.getBooleanExtra("frombanner", false);//是否是从banner进入
        }
    }

    @Override
    protected void initViews() {
        initTitleBar(true, false);

        webView = (MyWebView) findViewById(R.id.webview);
        closeAllView = (TextView) findViewById(R.id.closeall);
        closeAllView.setVisibility(View.GONE);

        // backTextView is only looked up when needCloseBtn is set, so bindListeners must test the
        // same flag before using it.
        if (needCloseBtn) {
            backTextView = (TextView) findViewById(R.id.backText);
            backTextView.setVisibility(View.VISIBLE);
            backTextView.setText("关闭");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backTextView.getLayoutParams();
            // The margin is set on the existing layout params to place the close text 60dp from
            // the left.
            params.setMargins(CommonUtil.dip2px(this, 60.0F), 0, 0, 0);
        }

        webView.setWebViewClient(new FundWebViewClient(this));

        //加载url
        webView.loadRequest(url);
        // The loading dialog is shown right after the load is requested.
        getLoadingDialog().showLoading();
        uploadUtil = new H5UploadUtil(webView, this);
    }

    final void shareUrl(final String url) {
        // Bonus links are checked first. For a WeChat link, a type query containing "session"
        // shares to chat and one containing "timeline" shares to moments. Any other type, or no
        // type, shares nothing, though a helper is still created.
        if (BannerShareUtil.isBonusUrl(url)) {
            // Each call replaces shareHelper, and onDestroy releases only the last one.
            shareHelper = new BannerShareUtil(this);
            shareHelper.shareBonusUrl(url);
        } else if (BannerShareUtil.isWechatUrl(url)) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            shareHelper = new BannerShareUtil(this);
            if (type != null && type.contains("session")) {
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN);
            } else if (type != null && type.contains("timeline")) {
                shareHelper.shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }

    @Override
    protected void bindListeners() {
        if (needCloseBtn) {
            backTextView.setOnClickListener(this);
        }
        closeAllView.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // backImg steps back one page or finishes the activity, while closeall and backText finish
        // the activity straight away.
        switch (v.getId()) {
            case R.id.backImg:
                goBack();
                break;

            case R.id.closeall:
            case R.id.backText:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != shareHelper) {
            shareHelper.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is consumed only when the page has history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void goBack() {
        AppLog.logDebug("+++++is go back++++");
        if (webView.canGoBack()) {
            webView.goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
        // The close-all button is re-evaluated after every step back, so it hides once the history
        // runs out.
        updateCloseButton();
    }

    final void updateCloseButton() {
        // Both conditions are required. For example, a page with history that was not opened from
        // a banner keeps the button hidden.
        if (fromBanner && webView.canGoBack()) {
            closeAllView.setVisibility(View.VISIBLE);
        } else {
            closeAllView.setVisibility(View.GONE);
        }
    }

    final void loadFundInfo(String fundCode) {
        // A null or empty code does nothing, and no loading dialog is shown.
        if (!TextUtils.isEmpty(fundCode)) {
            getLoadingDialog().showLoading();
            RequestVo params = new RequestVo();
            params.setRequestUrl("fund/info");
            HashMap<String, String> map = new HashMap<>();
            map.put("fundCode", fundCode);
            params.requestDataMap = map;
            params.type = "post";
            params.flag = RequestVo.FLAG_FUND;
            params.context = getCurrentContext();
            params.obj = FundListItemVo.class;
            RequestDispatcher.dispatch(params, new FundListCallback(this, getCurrentContext()), getRequestOwner());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // uploadUtil is created in initViews, and every activity result is passed on to it after
        // the base handling.
        uploadUtil.onResultOperation(requestCode, resultCode, intent);
    }
}
