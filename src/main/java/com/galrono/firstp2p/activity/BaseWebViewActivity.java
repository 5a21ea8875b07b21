/*
 * Base for screens built around one web view, which each subclass supplies through getWebView.
 * Link handling from the pages goes through handleSchemeUrl to a WebViewDispatcher that is created
 * on first use. A go-back-refresh link sets the loaded flag, and the next onStart then reloads the
 * page unless the subclass opts out. The hardware back key walks the web history and shows or
 * hides a close-all control, activity results go to the dispatcher first, and the dispatcher is
 * released in onDestroy.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.SchemeUrlHandler;
import com.galrono.firstp2p.util.WebViewDispatcher;
import com.galrono.firstp2p.view.MyWebView;

/**
 * 基础WebView
 *
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    public abstract MyWebView getWebView();

    WebViewDispatcher webViewHelper;
    TextView closeAllText;

    private boolean loaded = false;
    /**
     * Registered in onCreate for the single broadcast action set in registerBroadcast.
     */
    RootActivity.BroadcastCallBack receiverCallback = new BaseWebViewBroadcastListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only after a go-back-refresh link set the flag, and clears it so later starts do
        // not reload again. A subclass returning true from shouldReloadOnStart keeps the flag set
        // and skips the reload.
        if (isLoaded()) {
            if(!shouldReloadOnStart()) {
                if (getWebView() != null) {
                    getWebView().reload();
                }
                setLoaded(false);
            }
        }
    }

    /**
     * get web view dispatcher
     * @return a WebViewDispatcher
     */
    public WebViewDispatcher getWebViewHelper() {
        // Created on first use with whatever getWebView returns at that time, so the subclass's
        // web view must be bound before any link or activity result is handled.
        if(webViewHelper == null) {
            webViewHelper = new WebViewDispatcher(getWebView(), this);
        }
        return webViewHelper;
    }
    /**
     *
     * @return true to skip reloading the web view when the activity starts
     */
    public boolean shouldReloadOnStart() {
        return false;
    }

    /**
     *
     * @return true :should not intercept back key event
     */
    public boolean shouldInterceptBack() {
        return false;
    }
    /**
     * hand the url to the web view dispatcher
     * @param url event url
     * @param listener callback passed to the dispatcher
     * @return the dispatcher's result
     */
    public boolean handleSchemeUrl(String url, MessageCallback listener) {
        // Sets the flag before handing the link on, so the page reloads when this activity starts
        // again.
        if(SchemeUrlHandler.isGoBackRefresh(url)){
            setLoaded(true);
        }
        return getWebViewHelper().handleUrl(url, listener);
    }

    /**
     * handleUrl, interceptUrl and handleScheme are other names for handleSchemeUrl and behave the
     * same way.
     */
    public boolean handleUrl(String url, MessageCallback listener) {
        return handleSchemeUrl(url, listener);
    }

    public boolean interceptUrl(String url, MessageCallback listener) {
        return handleSchemeUrl(url, listener);
    }

    public boolean handleScheme(String url, MessageCallback listener) {
        return handleSchemeUrl(url, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees the result only when the dispatcher reports it did not handle it.
        if(!getWebViewHelper().handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no link or result was ever handled, since the dispatcher is created only on
        // demand.
        if(webViewHelper != null) {
            webViewHelper.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over only while the web view has history. With no history, or when
        // shouldInterceptBack returns true, the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getWebView().canGoBack()) {
            if(!shouldInterceptBack()) {
                goBackOrFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public TextView getCloseAllView() {
        // The view is looked up and given its finish listener only once; screens without a
        // closeall view get null every time.
        if (closeAllText == null) {
            closeAllText = (TextView) findViewById(R.id.closeall);
            if(closeAllText != null) {
                closeAllText.setOnClickListener(new FinishClickListener(this));
            }
        }
        return closeAllText;
    }


    protected void goBackOrFinish() {
        AppLog.logDebug("+++++is go back++++");
        if (getWebView().canGoBack()) {
            getWebView().goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
        // Checked after going back, so the close-all control shows only while more history
        // remains.
        updateCloseAllVisibility();
    }

    private void updateCloseAllVisibility() {
        if (getWebView().canGoBack()) {
            if(getCloseAllView() != null) {
                getCloseAllView().setVisibility(View.VISIBLE);
            }
        } else {
            if(getCloseAllView() != null) {
                getCloseAllView().setVisibility(View.GONE);
            }
        }
    }

    private void registerBroadcast() {
        addBroadcastAction("com.nfc.firstp2p.general");
        addReceiveBroadcastCallBack(receiverCallback);
    }

    protected void onBroadcastReceived(String action, Context context,
                                       Intent intent) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setNeedReload(boolean loaded) {
        setLoaded(loaded);
    }
}
