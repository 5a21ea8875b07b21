/*
 * Hosts a WebView that loads a page URL taken from the launching Intent and intercepts the page's
 * navigations to act on custom URL schemes: dialing, QR scanning, contact picking, closing with a
 * status, fetching a trade record, switching back handling to the page, and sharing. Scanner and
 * contact-picker results come back through onActivityResult and are pushed into the page by
 * loading a javascript: URL. The back key and the title-bar back button both go through
 * isCanDoGoBack, which steps WebView history and sets flags (wentBack, isBack, goBackPending) that
 * onPageFinished, onPageStarted and shouldOverrideUrlLoading read later. A Handler passes payment
 * ids to the record query, whose success opens a detail screen and finishes this one. On destroy
 * it deletes WebView cache databases and directories.
 */
package com.ixtefen.plugin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletTradeRecordResultDetails;
import com.ixtefen.plugin.request.ResponseCallback;
import com.ixtefen.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletListener;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.ixtefen.plugin.views.UcfTitleView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletWebAppActivity extends BaseActivity {

    protected WebView mWebView;
    /**
     * Starts as the Intent's "url" extra; onReceivedError overwrites it with the failing URL, so
     * the refresh button retries the page that failed rather than the first page.
     */
    protected String mUrl;
    /**
     * Captured at most once, from the first overridden URL that holds a request_token parameter;
     * the null check keeps later URLs from replacing it.
     */
    protected String request_token;
    ProgressBar progressBar;
    LinearLayout refreshLayout;
    ImageView refreshImage;

    /**
     * Set true by isCanDoGoBack and false by every overridden navigation; while true,
     * onPageStarted does not show the progress bar.
     */
    protected boolean isBack;
    /**
     * Set only in onKeyDown, just before the activity finishes from the back key.
     */
    boolean isFinishing;
    /**
     * The three request codes are matched against requestCode in onActivityResult.
     */
    final int qrRequestCode = 1110;
    final int contactRequestCode = 1011;
    final int gpsRequestCode = 1012;
    /**
     * Becomes true when the location-off dialog is shown; the geolocation "allow" handler calls
     * initGPS only while this is still false.
     */
    boolean gpsPrompted = false;
    /**
     * Once a history step has happened this stays true; onPageFinished then shows the close
     * button.
     */
    boolean wentBack;
    /**
     * False until the first page finishes loading, so the back key is swallowed until then; also
     * false whenever the last finished URL asked to hide the return button.
     */
    boolean returnBtnEnabled;
    TextView titleText;
    String title;
    protected Context mContext;
    Map<String, String> extraParams;
    UcfTitleView titleView;
    /**
     * From the Intent; when true, closing also finishes the activities tracked by ViewManager.
     */
    boolean isFromTradeDetail;

    /**
     * Every URL seen by shouldOverrideUrlLoading; reloaded after the user returns from the
     * location settings screen.
     */
    String lastUrl;
    /**
     * True only when the Intent's navType is "1"; history stepping is then disabled and back
     * closes the screen.
     */
    boolean isNavTypeOne;
    protected HashMap<String, String> mDownloadingMap = new HashMap<String, String>();
    protected boolean mIsPlayAfterDownload = false;
    boolean isBackWithH5 = false;

    /**
     * Static, so one listener is shared by every instance of this activity; set through
     * registShareListener and read by doShare.
     */
    public static WalletListener mShareListener;
    /**
     * previousUrl and goBackPending together detect a history step that lands on the same URL that
     * was last loaded.
     */
    String previousUrl;
    boolean goBackPending = false;
    String databaseDir;

    /**
     * Nothing is downloaded here; the listener only records the flag when the content disposition
     * does not mention ".pdf".
     */
    private DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (!contentDisposition.contains(".pdf")) {
                mIsPlayAfterDownload = true;
            }
        }
    };
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        String paymentNo = (String) msg.obj;
                        getRecordDetail(paymentNo);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("####requestCode:" + requestCode);

        switch (requestCode) {
            // Reads the picked contact's row from the returned Uri and hands it to
            // getContactPhone; any failure shows a short toast instead.
            case contactRequestCode: {
                if (resultCode == RESULT_OK) {
                    try {
                        Uri contractData = data.getData();

                        Cursor cursor = managedQuery(contractData, null, null, null, null);
                        cursor.moveToFirst();
                        getContactPhone(cursor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "选择联系人失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            // Runs whatever the result code, since the settings screen returns no useful result;
            // reloading lastUrl lets the page ask for a location again now that a provider may be
            // on.
            case gpsRequestCode: {
                Logger.debug("定位resultCode:" + resultCode);
                mWebView.loadUrl(lastUrl);
            }
            break;
            // The scanner screen returns its text in the "result" extra; only a non-empty value is
            // sent to the page.
            case qrRequestCode: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String scanResult = bundle.getString("result");
                            if (!WalletUtils.isEmpty(scanResult)) {
                                setQrcodeToH5(scanResult);
                            }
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
     * Looks up the phone rows for the picked contact's id, keeps the first non-empty number, then
     * strips a leading "+86", hyphens and spaces. Example: "+86 123-4567-8900" becomes "
     * 123-4567-8900" after the prefix cut, then "12345678900". Contacts without a phone number
     * send nothing.
     */
    private void getContactPhone(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }

        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        // 取得联系人ID
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            Cursor result = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);

            // Only proceeds when the contact has at least one phone row.
            if (result.moveToFirst()) {
                int count = result.getCount();
                CharSequence[] phoneArrays = new CharSequence[count];
                String number = "";
                while (!result.isAfterLast()) {
                    int index = result.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    result.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    number = result.getString(index);

                    // Stops at the first non-empty number; if every row is empty, number holds the
                    // last row's value and is then skipped below.
                    if (number != null && !"".equals(number)) {
                        break;
                    }
                    result.moveToNext();

                }
                if (!result.isClosed()) {
                    result.close();
                }

                Logger.debug("ouou", "result:" + number);
                if (number != null) {
                    if (number.startsWith("+86")) {
                        number = number.substring(3);
                    }
                    number = number.replace("-", "");
                    number = number.replace(" ", "");
                }
                String phoneno = number.replace("-", "");

                // Only a non-empty cleaned number is sent to the page, together with the display
                // name.
                if (phoneno != null && !WalletUtils.isEmpty(phoneno)) {
                    setContactsToH5(name, phoneno);
                }
            }
        }
    }

    /**
     * Shows the prompt only when both the GPS and network location providers are off. Its confirm
     * button opens the system location settings with gpsRequestCode, so returning from there
     * reloads lastUrl via onActivityResult.
     */
    final void initGPS() {
        boolean isGPSOpenned = false;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPSOpenned = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!(isGPSOpenned || isNetworkLocationEnabled)) {
            gpsPrompted = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您的gps未开启，请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, gpsRequestCode);
                }
            });

            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();

                }
            });

            builder.show();
        }

    }

    public static void registShareListener(WalletListener shareListener) {
        mShareListener = shareListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        wentBack = false;
        // The layout and each view are found by resource name through ResourceUtils rather than by
        // generated ids.
        setContentView(ResourceUtils.getLayoutId(this, "qb_webapp_activity"));
        refreshLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "refresh_layout"));
        refreshImage = (ImageView) findViewById(ResourceUtils.getViewId(this, "im_refresh"));
        // Clears in-page back handling, stops the current load and reloads mUrl, which may be the
        // last failing URL rather than the first page.
        refreshImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isBackWithH5 = false;
                mWebView.stopLoading();
                mWebView.loadUrl(mUrl);
            }
        });
        progressBar = (ProgressBar) findViewById(ResourceUtils.getViewId(this, "progressbar"));
        progressBar.setMax(100);
        titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        // Same order as the back key, but without the returnBtnEnabled check: in-page back first,
        // then a history step, and finish only when there is no history to step through.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBackWithH5) {
                    setBackToH5();
                } else {
                    if (!isCanDoGoBack()) {
                        finish();
                    }
                }
            }
        });
        // Close ends this screen; when opened from trade detail it also finishes the activity
        // stack held by ViewManager.
        titleView.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromTradeDetail) {
                    ViewManager.getInstance()
                            .finishActivities();
                }
                finish();
            }
        });
        // Stays hidden until onPageFinished sees that a history step has happened.
        titleView.setCloseClickVisiable(false);
        Intent intent = getIntent();
        if (intent != null) {
            isFromTradeDetail = intent.getBooleanExtra("isFromTradeDetail", false);
            String url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            String navType = intent.getStringExtra("navType");
            if (navType != null && navType.equals("1")) {
                isNavTypeOne = true;
            } else {
                isNavTypeOne = false;
            }
            mUrl = url;
            titleText = (TextView) findViewById(ResourceUtils.getViewId(this, "title_text"));
            if (!WalletUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }

        // With navType "1" there is no history stepping, so a dedicated close action is installed
        // instead.
        if (isNavTypeOne) {
            titleView.setCloseButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFromTradeDetail) {
                        ViewManager.getInstance()
                                .finishActivities();
                    }
                    finish();
                }
            });
        }
        mWebView = (WebView) findViewById(ResourceUtils.getViewId(this, "web_view"));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // One private app directory is used for the app cache, the web databases and the
        // geolocation permission database.
        databaseDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        Logger.debug("ouou", "文件路径：" + databaseDir);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(databaseDir);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databaseDir);

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(databaseDir);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDownloadListener(mDownloadListener);
        mWebView.setWebViewClient(new WebViewClient() {

            // Always resends POST data when a page is reloaded, without asking the user.
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                resend.sendToTarget();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug("ouou", "onPageFinished---url:" + url);
                String curTitle = view.getTitle();
                Logger.debug("ouou", "onPageFinished---title:" + curTitle);
                if (!WalletUtils.isEmpty(curTitle)) {
                    titleText.setText(curTitle);
                } else {
                    titleText.setText(title);
                }
                if (url != null && (url.contains("isHideReturnBtn=1") || url.toLowerCase().contains("ishidereturnbtn=1"))) {
                    titleView.setLeftClickVisiable(false);
                    titleView.setCloseClickVisiable(false);
                    returnBtnEnabled = false;
                } else {

                    returnBtnEnabled = true;
                    titleView.setLeftClickVisiable(true);
                    if (wentBack && mWebView.canGoBack() && !isNavTypeOne) {
                        titleView.setCloseClickVisiable(true);
                    }
                }
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setProgress(0);


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Logger.debug("ouou", "onPageStarted:" + url);
                if (url != null && url.toLowerCase().contains("ucfwalletrefresh=1")) {
                    ViewManager.getInstance()
                            .refreshHome();
                }
                if (progressBar != null && !isBack) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(1);
                }
                if (refreshLayout.getVisibility() == View.VISIBLE) {
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Logger.debug("ouou", "onReceivedError:" + failingUrl);
                mUrl = failingUrl;
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setProgress(0);
                if (failingUrl.contains("#") && Integer.parseInt(Build.VERSION.SDK) > 7) {
                    view.loadUrl(failingUrl.split("#")[0]);
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    view.goBack();
                }
                refreshLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                isBackWithH5 = false;
                lastUrl = url;
                Logger.debug("ouou", "shouldOverrideUrlLoading:" + url);
                if (refreshLayout.getVisibility() == View.VISIBLE) {
                    refreshLayout.setVisibility(View.GONE);
                }
                isBack = false;
                // A tel: link, with an ASCII or full-width colon, opens the dialer only when the
                // whole URL is under 20 characters, such as "tel:4001234567" at 14. A longer tel:
                // URL matches none of the branches and reaches the final branch, which loads it in
                // the WebView.
                if (url != null && url.length() < 20 && (url.startsWith("tel:") || url.startsWith("tel：")) ) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                } else if (url != null && url.toLowerCase().startsWith("qrcode://")) {
                    boolean isHavePermission = WalletUtils.hasCameraPermission(WalletWebAppActivity.this);

                    Logger.debug("是否有权限isHavePermission:" + isHavePermission);
                    // The parameters of the latest scan request replace any earlier ones.
                    extraParams = null;
                    extraParams = WalletUtils.parseUrlParams(url);
                    Intent intent = new Intent();
                    intent.setClass(WalletWebAppActivity.this, CaptureActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, qrRequestCode);

                    return true;

                } else if (url != null && url.toLowerCase().startsWith("contactsdialog://open")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/contact");
                    startActivityForResult(intent, contactRequestCode);

                    return true;
                } else if (url != null && url.toLowerCase().startsWith("backwxpacket://index")) {
                    if (isFromTradeDetail) {
                        ViewManager.getInstance()
                                .finishActivities();
                        finish();
                        return true;
                    }
                    if (url.toLowerCase().contains("status=00")) {
                        refreshFromWeb("00");
                        return true;
                    } else if (url.toLowerCase().contains("status=01")) {
                        refreshFromWeb("01");
                        return true;
                    } else if (url.toLowerCase().contains("status=02")) {
                        refreshFromWeb("02");
                        return true;
                    }
                    finish();
                    return true;
                } else if (url != null && url.toLowerCase().startsWith("payresult://id=")) {
                    String id = url.replace("payresult://id=", "");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = id;
                    mHandler.sendMessage(msg);
                    return true;
                } else if (url != null && url.toLowerCase().startsWith("backwithh5://")) {
                    isBackWithH5 = true;
                    return true;
                } else if (url != null && url.toLowerCase().startsWith("walletsdk://share")) {
                    String paramsStr = url.replace("walletsdk://share?", "");
                    Map<String, String> params = WalletUtils.parseQueryString(paramsStr);
                    if (params != null && params.size() > 1) {
                        doShare(params.get("url"), params.get("icon"), params.get("title"), params.get("msg"));
                    }
                    return true;
                } else {
                    // ---如果地址栏出现自定义的request_token参数, 记录他, 并把他设置为Js Object---
                    if (request_token == null) {
                        // Takes the text after the first "=" that follows "request_token", up to
                        // the next "&". Example: "...?request_token=abc&x=1" gives "abc". A match
                        // at index 0 is not taken, since sign must be positive. On API 17 and
                        // above it is also exposed to the page's scripts under the name
                        // request_token.
                        int sign = url.indexOf("request_token");
                        if (sign > 0) {
                            String tmpUrl = url.substring(sign);
                            int eqs = tmpUrl.indexOf("=");
                            int adds = tmpUrl.indexOf("&");
                            if (eqs > 0) {
                                if (adds > 0) {
                                    request_token = tmpUrl.substring(eqs + 1, adds);
                                } else {
                                    request_token = tmpUrl.substring(eqs + 1);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    mWebView.addJavascriptInterface(request_token, "request_token");
                                }
                            }
                        }
                    }
                    mWebView.stopLoading();
                    // If a history step is followed by a navigation to the same URL that was last
                    // loaded, and that URL has the fixed partner prefix, the screen finishes
                    // instead of reloading it.
                    if (url.equals(previousUrl) && goBackPending && url.startsWith("http://partner.example/webapp")) {
                        WalletWebAppActivity.this.finish();
                    } else {
                        // A URL ending in 404.html is handed back to the WebView without updating
                        // previousUrl or goBackPending.
                        if (url.endsWith("404.html")) {
                            return false;
                        }
                        mWebView.loadUrl(url);
                        // Recording the loaded URL and clearing goBackPending makes the same-URL
                        // check above apply only right after a history step.
                        previousUrl = url;
                        goBackPending = false;
                        return true;
                    }

                }

                // Reached after the finishing branch above; false lets the WebView handle the
                // navigation itself.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);

                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WalletWebAppActivity.this);
                builder.setTitle("提示");
                builder.setMessage(origin + " 请求获取您的位置");
                builder.setCancelable(false);
                builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        if (!gpsPrompted) {
                            initGPS();
                        }
                    }
                });
                builder.setNeutralButton("拒绝", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                Logger.debug("ouou", "地理位置调用");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
                Logger.debug("ouou", "^^^title:" + title);
                if (!WalletUtils.isEmpty(title)) {
                    titleText.setText(title);
                } else {
                    titleText.setText(WalletWebAppActivity.this.title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        Logger.debug("ouou", "webview--->mUrl:" + mUrl);
        goBackPending = false;
        // The first load of the Intent's URL starts only after both clients are installed, so it
        // passes through them.
        mWebView.loadUrl(mUrl);
    }

    /**
     * The status is not used; it refreshes the home screen with a loading indicator, reports
     * RESULT_OK to the caller and finishes.
     */
    public void refreshFromWeb(String status) {
        ViewManager.getInstance()
                .refreshHomeWithLoading();
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Sends {"name", "phone"} as a JSON string to the page's setcontacts function.
     */
    public void setContactsToH5(String name, String phone) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("phone", phone);
            Logger.debug("ouou", "json.toString():" + json.toString());
            mWebView.loadUrl("javascript:setcontacts(" + toJsStringLiteral(json.toString()) + ")");
        } catch (JSONException e) {
            Logger.debug("ouou", e.toString());
        }
    }

    public void setQrcodeToH5(String scanResult) {
        try {
            JSONObject json = new JSONObject();
            json.put("customerNo", scanResult);
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Logger.debug("ouou", "===>key:" + key + "   value:" + value);
                    json.put(key, value);
                }
            }
            Logger.debug("ouou", "setQrcodeToH5---json.toString():" + json.toString());
            mWebView.loadUrl("javascript:setcontacts(" + toJsStringLiteral(json.toString()) + ")");
        } catch (JSONException e) {
            Logger.debug("ouou", e.toString());
        }
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Calls the page's backbuttontapped function and lets the page decide what back means.
     */
    public void setBackToH5() {
        try {
            mWebView.loadUrl("javascript:backbuttontapped()");
        } catch (Exception e) {
            Logger.debug("ouou", e.toString());
        }
    }

    /**
     * Order matters: in-page back first, then the back key is swallowed while the return button is
     * hidden, then a history step. Only when none applies are the clients detached and the
     * activity finished.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackWithH5) {
                setBackToH5();
                return true;
            } else {
                if (!returnBtnEnabled) {
                    return true;
                }

                if (!isCanDoGoBack()) {
                    isFinishing = true;
                    if (mWebView != null) {
                        Logger.debug("清除");
                        mWebView.stopLoading();
                        mWebView.setWebChromeClient(null);
                        mWebView.setWebViewClient(null);
                    }
                    Logger.debug("ouou", "####onKeyDown--finish");
                    finish();
                } else {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Not a plain query: when history exists outside navType "1", it shows the close button, steps
     * back and sets the flags read by the WebView callbacks, then returns true.
     */
    public boolean isCanDoGoBack() {
        if (mWebView.canGoBack() && !isNavTypeOne) {
            titleView.setCloseClickVisiable(true);
            goBackPending = true;
            mWebView.goBack();
            wentBack = true;
            isBack = true;
            return true;
        }
        return false;
    }

    /**
     * Builds the query URL from the current base URL, the merchant and member ids in Constants and
     * the order number as merchantNo. On success it opens the trade detail screen marked fromH5
     * and finishes this one; on failure it only closes the progress dialog.
     */
    public void getRecordDetail(String orderNo) {

        StringBuffer requestParams = new StringBuffer();
        requestParams.append(Constants.getCurrUrl())
                .append("/wallet/querySelfSingleTradeRecord")
                .append("?");
        requestParams.append("merchantId=")
                .append(Constants.merchantId);
        requestParams.append("&memberUserId=")
                .append(Constants.memberUserId);
        requestParams.append("&merchantNo=")
                .append(orderNo);
        post(requestParams.toString(), true, new ResponseCallback() {

            @Override
            public <T> void onModel(T model) {
                closeProgressDialog();
                if (model != null) {
                    WalletTradeRecordResultDetails info = (WalletTradeRecordResultDetails) model;
                    Intent intent = new Intent(mContext, WXWalletTradeDetailActivity.class);
                    intent.putExtra("data", info);
                    intent.putExtra("fromH5", true);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(BaseModel errormModel) {
                closeProgressDialog();

            }


        }, WalletTradeRecordResultDetails.class);

    }

    /**
     * Deletes two named WebView databases and two cache directories under the app's files and
     * cache folders; any exception is printed and ignored.
     */
    public void clearWebViewCache() {
        Logger.debug("ouou", "清除WebView缓存");
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");

            //WebView 缓存文件
            File webviewCacheDir = new File(getFilesDir().getAbsolutePath() + "/webdatabase/");

            File webviewCacheDir2 = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

            //删除webview 缓存目录
            if (webviewCacheDir2 != null && webviewCacheDir2.exists()) {
                deleteFile(webviewCacheDir2);
            }
            //删除webview 缓存 缓存目录
            if (webviewCacheDir != null && webviewCacheDir.exists()) {
                deleteFile(webviewCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first: the children of a directory go before the directory itself, since a
     * non-empty directory can't be deleted. Example: a/b.txt deletes b.txt, then a.
     */
    public void deleteFile(File file) {
        Logger.info("ouou", "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Logger.info("ouou", "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Clears the cache and detaches both clients before dropping the WebView reference; skipped if
     * the WebView is already null.
     */
    @Override
    public void onDestroy() {
        Logger.debug("onDestroy---webview");


        if (mWebView != null) {
            clearWebViewCache();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing unless a listener was registered. The title, message, url and icon are
     * URL-decoded into the title, content, url and image entries, with type "web" and two fixed
     * channel names.
     */
    public void doShare(String url, String icon, String title, String msg) {
        if (mShareListener != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("type", "web");
            params.put("channel", new String[]{"wechatsession", "wechattimeline"});

            try {
                params.put("title", URLDecoder.decode(title, "utf-8"));
                params.put("content", URLDecoder.decode(msg, "utf-8"));
                params.put("url", URLDecoder.decode(url, "utf-8"));
                params.put("image", URLDecoder.decode(icon, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mShareListener.onShareClick(this, params);
        }
    }

    /**
     * Returns the static listener shared by all instances.
     */
    public WalletListener getShareListener() {
        return mShareListener;
    }
}
