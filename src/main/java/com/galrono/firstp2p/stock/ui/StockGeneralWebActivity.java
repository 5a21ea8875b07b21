/*
 * Shows a web page in a stock-section screen and routes every link the page follows. The launching
 * intent carries a url and an optional title. When the user is logged in and the url's host
 * matches the server host, initData posts the session id to the page; otherwise it loads the page
 * plainly. WebUrlClient handles each non-empty link itself, so a followed link never loads in the
 * same view. It either opens a native screen, hands the link to the system, or opens a new
 * instance of this activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.util.H5UploadUtil;
import com.galrono.firstp2p.view.MyWebView;

import java.util.Locale;

public class StockGeneralWebActivity extends StockBaseActivity {
    private MyWebView webView;


    /**
     * Leaves the title extra null, so initData keeps whatever title the base class sets.
     */
    public static Intent createIntent(Activity activity, String url) {
        return createIntent(activity, null, url);
    }

    public static Intent createIntent(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, StockGeneralWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Built when the activity is constructed and passed this activity, so it is ready before
     * initData attaches it to the view.
     */
    WebChromeClient chromeClient = new GeneralWebChromeClient(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_general_webview_activity);
    }

    @Override
    protected void initViews() {
        webView = (MyWebView) findViewById(R.id.stock_v3_webview);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * Runs after initViews, because every step here needs webView to be found.
     */
    @Override
    protected void initData() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebUrlClient());
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            setTitle(getIntent().getStringExtra("title"));
        }
        String url = getIntent().getStringExtra("url");
        AppLog.logError("StockWebActivity", "url = " + url);
        if (!TextUtils.isEmpty(url)) {
            // Compares hosts only, so any path on the server host gets the session. A page on
            // another host, or a logged-out user, gets a plain load with no body.
            if (StockSessionManager.getInstance().isLoggedIn()
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constant.getServerUrl()).getHost())) {
                // The POST body is the single form pair "sessionId=<id>", sent as bytes in the
                // platform default charset.
                StringBuilder parms = new StringBuilder();
                parms.append("sessionId=");
                parms.append(StockSessionManager.getInstance().getSessionId());
                webView.postRequest(url, parms.toString().getBytes());
            } else {
                webView.loadRequest(url);
            }
        }
        // Neither createIntent overload sets these two extras, so the right-hand title-bar button
        // appears only when the launching intent adds both.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title_next")) && !TextUtils.isEmpty(getIntent().getStringExtra("url_next"))){
            RelativeLayout title = (RelativeLayout) findViewById(R.id.titlebar);
            TextView nextButton = new TextView(getActivity());
            nextButton.setGravity(Gravity.CENTER);
            nextButton.setTextColor(getResColor(R.color.stock_v3_font_yellow));
            nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = CommonUtil.dpToPx(getContext(), 15);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            nextButton.setText(getIntent().getStringExtra("title_next"));
            nextButton.setOnClickListener(new GeneralWebShareClickListener(this));
            title.addView(nextButton, params);
        }
        // Created last. onActivityResult relies on it existing by the time a result arrives.
        uploadUtil = new H5UploadUtil(webView, this);
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();
        // The stock_v3 ids are looked up only when the base class found no back button, and
        // clicking that button goes through the close listener.
        if (backButton == null) {
            backButton = findViewById(R.id.stock_v3_btn_back);
            titleView = (TextView) findViewById(R.id.stock_v3_tv_title);
            if (backButton != null) {
                backButton.setOnClickListener(new GeneralWebCloseClickListener(this));
            }
        }
    }

    H5UploadUtil uploadUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the upload helper, whatever its request code.
        uploadUtil.onResultOperation(requestCode, resultCode, data);
    }


    /**
     * Static and holds no activity. It takes the activity from the WebView's context on each call,
     * so the view must be created with an Activity context or the cast fails.
     */
    public static class WebUrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Starts as true, so every non-empty url is consumed. Only an empty url returns false
            // and lets the WebView load it.
            boolean consumed = true;
            if (TextUtils.isEmpty(url)) {
                consumed = false;
            } else {
                Activity context = (Activity) view.getContext();
                if (url.startsWith("stock://") || url.startsWith("firstp2p://")) {
                    Uri uri = Uri.parse(url);
                    String type = uri.getQueryParameter("type");
                    // Example: exchange "sh", symbol "600000", asset "2" opens the trend detail
                    // for code "SH600000" with scale 2.
                    if (TextUtils.equals(type, "marketdetail")) {
                        String exchange = uri.getQueryParameter("exchange");
                        if (!TextUtils.isEmpty(exchange)) {
                            exchange = exchange.toUpperCase(Locale.ENGLISH);
                        }
                        String symbol = uri.getQueryParameter("symbol");
                        String name = uri.getQueryParameter("name");
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        String scale = uri.getQueryParameter("asset");
                        int asset = 0;
                        try {
                            asset = Integer.parseInt(scale);
                        } catch (NumberFormatException e) {
                            // 缺失或非数字时按0处理
                        }
                        Intent intent = StockTrendDetailActivity.createIntent(context, name, exchange + symbol, asset);
                        // Clears any activities stacked above an existing detail screen in the
                        // task, so that screen is reused instead of being stacked again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(type, "researchreportlist")) {
                        String exchange = uri.getQueryParameter("exchange");
                        if (!TextUtils.isEmpty(exchange)) {
                            exchange = exchange.toUpperCase(Locale.ENGLISH);
                        }
                        String symbol = uri.getQueryParameter("symbol");
                        Intent intent = StockResearchListActivity.newIntent(context, exchange, symbol);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(type, "native")) {
                        String name = uri.getQueryParameter("name");
                        if (TextUtils.equals(name, "login")) {
                            // Clears the login state first, then closes this screen.
                            StockSessionManager.getInstance().clearLogin();
                            context.finish();
                        }
                    }
                } else {
                    if (url.lastIndexOf(".apk") > 0) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        // Any other link opens in a fresh instance of this activity with no title,
                        // so the current page stays where it is.
                        context.startActivity(StockGeneralWebActivity.createIntent(context, url));
                    }
                }
            }
            return consumed;
        }
    }
}
