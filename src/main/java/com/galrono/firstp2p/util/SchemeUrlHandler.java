package com.galrono.firstp2p.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.MyWebView;

public class SchemeUrlHandler {
    ImageView backImage;

    TextView closeAllView;

    MyWebView webView;
    BaseActivity activity;

    public SchemeUrlHandler(BaseActivity activity) {
        this.activity = activity;
        // Views are fetched once here, so the activity's content view must already be set.
        bindViews();
    }

    public static boolean isFirstp2pScheme(String url) {
        return !StringUtil.isEmpty(url) && url.startsWith("firstp2p://");
    }

    public static boolean isGoBackRefresh(String url) {
        boolean goBackRefresh = false;
        if (!StringUtil.isEmpty(url)) {
            if (isFirstp2pScheme(url)) {
                Uri uri = Uri.parse(url);
                String queryParameter = uri.getQueryParameter("type");
                if (!StringUtil.isEmpty(queryParameter) && queryParameter.equals("webview")) {
                    queryParameter = uri.getQueryParameter("gobackrefresh");
                    if (!StringUtil.isEmpty(queryParameter) && queryParameter.equals("true")) {
                        goBackRefresh = true;
                    }
                }
            }
        }
        return goBackRefresh;
    }

    private void bindViews() {
        this.backImage = (ImageView) this.activity.findViewById(R.id.backImg);
        this.closeAllView = (TextView) this.activity.findViewById(R.id.closeall);
        this.webView = (MyWebView) this.activity.findViewById(R.id.webview);
    }

    public void handleUrl(String url) {
        if (isFirstp2pUrl(url)) {
            dispatchUrl(url);
        }
    }

    private boolean isFirstp2pUrl(String url) {
        // Accepts exactly the links isFirstp2pScheme accepts.
        return !(StringUtil.isEmpty(url) || url.indexOf("firstp2p://") == -1 || !url.startsWith("firstp2p://"));
    }

    public void dispatchUrl(String url) {
        Uri uri = Uri.parse(url);
        String method;
        String str;
        // Type and method are checked independently, so one link can both open something and
        // change the header buttons; an unknown type is ignored.
        if (!StringUtil.isEmpty(uri.getQueryParameter("type"))) {
            if (uri.getQueryParameter("type").equals("webview")) {
                openWebView(uri);
            } else if (uri.getQueryParameter("type").equals("native")) {
                openNative(uri);
            } else if (uri.getQueryParameter("type").equals("closeall") || uri.getQueryParameter("type").equals("closeallpage")) {
                sendCloseAllBroadcast();
            } else if (uri.getQueryParameter("type").equals("local")) {
                openLocal(uri);
            }
        }
        method = uri.getQueryParameter("method");
        if (!StringUtil.isEmpty(method)) {
            if (method.equals("updatebacktype")) {
                str = uri.getQueryParameter("param");
                if (!StringUtil.isEmpty(str)) {
                    // param sets the back image and close-all visibility: 0 shows both, 1 shows
                    // back only, 2 shows close-all only, 3 hides both; any other value leaves them
                    // unchanged.
                    if (str.equals("0")) {
                        this.backImage.setVisibility(View.VISIBLE);
                        this.closeAllView.setVisibility(View.VISIBLE);
                    } else {
                        if (str.equals("1")) {
                            this.backImage.setVisibility(View.VISIBLE);
                            this.closeAllView.setVisibility(View.GONE);
                        } else {
                            if (str.equals("2")) {
                                this.backImage.setVisibility(View.GONE);
                                this.closeAllView.setVisibility(View.VISIBLE);
                            } else {
                                if (str.equals("3")) {
                                    this.backImage.setVisibility(View.GONE);
                                    this.closeAllView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void openWebView(Uri uri) {
        String url = uri.getQueryParameter("url");
        if (!StringUtil.isEmpty(url)) {
            // Starts WebViewActivity with the decoded url parameter, an empty string and false;
            // without a url nothing starts.
            this.activity.startActivity(WebViewActivity.createIntent(this.activity, url, "", false));
        }
    }

    public void openNative(Uri uri) {
        String name = uri.getQueryParameter("name");
        if (!StringUtil.isEmpty(name)) {
            // The close-all broadcast goes out before the name is matched, so an unknown name
            // still triggers it.
            sendCloseAllBroadcast();
            Intent intent;
            if (name.equals("login")) {
                // login logs the user out first, then opens LoginActivity with the fixed tag
                // shown.
                MobileApplication.myApplication.logout(this.activity, false);
                this.activity.startActivity(LoginActivity.createIntent(this.activity, "maks_gotomain"));
            } else if (name.equals("home")) {
                // home and mine take the same path. They send callback code 19 to
                // TabNewMainActivity, then bring it forward with FLAG_ACTIVITY_CLEAR_TOP, which
                // finishes the activities above it in the task.
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 19, new Object[0]);
                intent = new Intent(this.activity, TabNewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            } else if (name.equals("mine")) {
                CommonUtil.invokeCallBack(TabNewMainActivity.class, 19, new Object[0]);
                intent = new Intent(this.activity, TabNewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            }
        }
    }

    public void sendCloseAllBroadcast() {
        Intent intent = new Intent("com.nfc.firstp2p.general");
        Bundle bundle = new Bundle();
        // Receivers of the shared action tell requests apart by the type extra; this one carries
        // generalcloseall.
        bundle.putString("type", "generalcloseall");
        intent.putExtras(bundle);
        this.activity.sendBroadcast(intent);
    }

    public void openLocal(Uri uri) {
        String str = "";
        String action = uri.getQueryParameter("action");
        // Values are joined to an empty string, so a missing title or message shows as the text
        // null instead of failing.
        if (!StringUtil.isEmpty(action)) {
            String message;
            if (action.equals("showdialog")) {
                str = uri.getQueryParameter("title");
                message = uri.getQueryParameter("message");
                GeneralDialogBean generalDialogBean = new GeneralDialogBean();
                generalDialogBean.setStr_title("" + str);
                generalDialogBean.setStr_message("" + message);
                generalDialogBean.setStr_okbtn("确认");
                // The dialog has a single button with a fixed label and a GeneralDialogListener
                // bound to this handler.
                generalDialogBean.setListener(new GeneralDialogListener(this));
                this.activity.getDialogManager().showGeneralDialog(generalDialogBean);
            } else if (action.equals("toast")) {
                message = uri.getQueryParameter("message");
                this.activity.showToast("" + message);
            } else if (action.equals("refresh")) {
                // refresh reloads the web view found at construction, and closeself finishes the
                // host activity.
                this.webView.reload();
            } else if (action.equals("closeself")) {
                this.activity.finish();
            }
        }
    }// SUPPRESS CHECKSTYLE
}
