package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.BannerShareUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class YeePayActivity extends BaseActivity{

    MyWebView webView;

    TextView backTextView;

    /**
     * Set by handleUrl on each share link, replacing any earlier helper; onDestroy releases the
     * one held last.
     */
    BannerShareUtil shareHelper;
    /**
     * Start path from the intent; getRelativeUrl strips it in place, so later reloads reuse the
     * stripped value.
     */
    private String loadUrl;

    /**
     * Builds the intent that initData reads back; openWebView also uses it to stack a new instance
     * for a nested page.
     */
    public static Intent newIntent(Context context, String url) {
        Intent it = new Intent(context, YeePayActivity.class);
        it.putExtra("key_loadurl", url);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.webview_yeepayactivity);
    }

    @Override
    protected void initViews() {
        webView = (MyWebView) findViewById(R.id.webview);
        backTextView = (TextView) findViewById(R.id.backText);
    }

    @Override
    protected void initListeners() {
        // Registers for the same action that closeAllPages broadcasts, so this page also receives
        // its own close-all message through broadcastCallBack.
        addBroadcastAction("com.nfc.firstp2p.general");
        addReceiveBroadcastCallBack(broadcastCallBack);

        backTextView.setOnClickListener(this);
    }

    /**
     * The back icon walks the web history before finishing, while the back text closes the whole
     * web flow at once.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg: {
                goBackOrFinish();
                break;
            }

            case R.id.backText: {
                closeAllPages();
                break;
            }
        }
    }

    @Override
    protected void initData() {
        setupTitleBar(true,false);
        // Must be read before getRelativeUrl runs two lines below.
        loadUrl = getIntent().getStringExtra("key_loadurl");
        // The client is attached before the first request so that it sees the first page load.
        webView.setWebViewClient(new YeePayWebViewClient(this));
        webView.loadRequest(Constant.getServerUrl()+getRelativeUrl());
        getDialogHelper().showLoading();
    }


    /**
     * Handles share links and firstp2p:// action urls (e.g. firstp2p://type=native&name=home).
     */
     final void handleUrl(String presendUrl){
        if (BannerShareUtil.isBonusUrl(presendUrl)) {
            shareHelper = new BannerShareUtil(this);
            shareHelper.shareBonusUrl(presendUrl);
        } else if(BannerShareUtil.isWechatUrl(presendUrl)){
            String type = Uri.parse(presendUrl).getQueryParameter("type");
            shareHelper = new BannerShareUtil(this);
            // A WeChat link with no "type" query parameter shares nothing.
            if(type != null && type.contains("session")){
                // Uses contains, and "session" is tested before "timeline", so a type value
                // holding both words is shared to a WeChat chat.
                shareHelper.shareUrl(presendUrl, SHARE_MEDIA.WEIXIN);
            }else if(type != null && type.contains("timeline")){
                shareHelper.shareUrl(presendUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }else if(isAppScheme(presendUrl)){
            handleAppUrl(presendUrl);
        }
    }

    private boolean isAppScheme(String url) {
        if (StringUtil.isEmpty(url))
            return false;
        if (url.indexOf("firstp2p://") != -1 && url.startsWith("firstp2p://")) {
            return true;
        }

        return false;
    }

    /**
     * The type and method parameters are handled independently, so one URL can both act and reset
     * the back controls; for example a query of type=closeall&method=updatebacktype&param=1 closes
     * the web pages and leaves only the back icon. An unknown or missing type does nothing, and a
     * param outside 0 to 3 leaves both views as they are; backButton is the inherited title bar
     * icon.
     */
    public void handleAppUrl(String appUrl) {
        Uri uri = Uri.parse(appUrl);
        String type = uri.getQueryParameter("type");
        if (!StringUtil.isEmpty(type)) {
            if (type.equals("webview")) {
                openWebView(uri);
            } else if (type.equals("native")) {
                handleNativeAction(uri);
            } else if (type.equals("closeall")) {
                closeAllPages();
            } else if (type.equals("local")) {
                handleAction(uri);
            }
        }

        String method = uri.getQueryParameter("method");
        if (!StringUtil.isEmpty(method) && method.equals("updatebacktype")) {
            String param = uri.getQueryParameter("param");
            if (!StringUtil.isEmpty(param)) {
                if (param.equals("0")) {//back icon and text have shown together
                    backButton.setVisibility(View.VISIBLE);
                    backTextView.setVisibility(View.VISIBLE);
                } else if (param.equals("1")) {//icon only
                    backButton.setVisibility(View.VISIBLE);
                    backTextView.setVisibility(View.GONE);
                } else if (param.equals("2")) {//text only
                    backButton.setVisibility(View.GONE);
                    backTextView.setVisibility(View.VISIBLE);
                } else if (param.equals("3")) { //no back icon or text
                    backButton.setVisibility(View.GONE);
                    backTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the page named in the url parameter in a new YeePayActivity on top of this one; an
     * empty url does nothing.
     */
    public void openWebView(Uri uri) {
        String url = uri.getQueryParameter("url");
        if (!StringUtil.isEmpty(url)) {
            Intent i = newIntent(this, url);
            startActivity(i);
        }
    }

    /**
     * Any non-empty name first closes the web pages, even one matching none of the three targets.
     * "login" logs out before opening the login screen; "home" and "mine" notify
     * TabNewMainActivity with codes 20 and 19, then bring it forward with FLAG_ACTIVITY_CLEAR_TOP,
     * which removes activities stacked above an existing instance.
     */
    public void handleNativeAction(Uri uri) {
        String name = uri.getQueryParameter("name");
        if (!StringUtil.isEmpty(name)) {
            closeAllPages();
            if (name.equals("login")) {
                MobileApplication.myApplication.logout(YeePayActivity.this,false);
                startActivity(LoginActivity.createIntent(this, "maks_gotomain"));
            } else if (name.equals("home")) {
                CommonUtil.invokeCallBack(TabNewMainActivity.class,20);
                Intent intent= new Intent(this, TabNewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (name.equals("mine")) {
                CommonUtil.invokeCallBack(TabNewMainActivity.class,19);
                Intent intent= new Intent(this, TabNewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends the broadcast with type "generalcloseall" to each receiver of that action, this page
     * included, then signals code 21 to the three other web activities directly.
     */
    public void closeAllPages() {
        Intent broadcastIntent = new Intent("com.nfc.firstp2p.general");
        Bundle bundle = new Bundle();
        bundle.putString("type", "generalcloseall");
        broadcastIntent.putExtras(bundle);
        sendBroadcast(broadcastIntent);

        //webview activities
        CommonUtil.invokeCallBack(InvestConfirmWebViewActivity.class,21);
        CommonUtil.invokeCallBack(WebViewContractFundConfirmActivity.class,21);
        CommonUtil.invokeCallBack(WebViewThirdPartiesActivity.class, 21);
    }

    /**
     * Handles type=local actions. Concatenating with "" turns a missing title or message into the
     * text "null" rather than a null reference; refresh reloads the start page through
     * getRelativeUrl.
     */
    public void handleAction(Uri uri) {
        String action = uri.getQueryParameter("action");
        if (!StringUtil.isEmpty(action)) {
            if (action.equals("showdialog")) {
                String title = uri.getQueryParameter("title");
                String message = uri.getQueryParameter("message");
                GeneralDialogBean bean = new GeneralDialogBean();
                bean.setStr_title(title + "");
                bean.setStr_message(message + "");
                bean.setStr_okbtn("确认");
                bean.setListener(new YeePayDialogListener(this));
                getDialogHelper().showDialog(bean);
            } else if (action.equals("toast")) {
                String message = uri.getQueryParameter("message");
                showToast(message + "");
            }else if(action.equals("refresh")){
                webView.loadRequest(Constant.getServerUrl()+getRelativeUrl());
            }
        }
    }


    /**
     * A field initialiser runs during construction, so the listener exists before initListeners
     * registers it.
     */
    RootActivity.BroadcastCallBack broadcastCallBack= new YeePayBroadcastListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null){
            shareHelper.release();
        }
    }

    private void goBackOrFinish(){
        AppLog.logDebug("+++++is go back++++");
        if (webView.canGoBack()) {
            webView.goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

    /**
     * 去掉url开头的"/"
     */
    public String getRelativeUrl(){
        // Only one slash is removed per call and the result is written back to loadUrl:
        // "/pay/index" becomes "pay/index" and stays so on later calls, which keeps the refresh
        // URL equal to the first one.
        if (!StringUtil.isEmpty(loadUrl)){
            if (loadUrl.startsWith("/")){
                loadUrl = loadUrl.substring(1,loadUrl.length());
            }
        }
        return loadUrl;
    }

}
