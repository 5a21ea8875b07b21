/*
 * Sets up an X5-engine WebView at construction and loads pages through UriWrapper. Every
 * constructor ends in initSettings, which turns on JavaScript, zoom, wide viewport, caching, DOM
 * and database storage and geolocation, and points their storage at app directories. loadPage
 * wraps a raw string. loadUri logs the address UriWrapper produces and loads it with the map from
 * CommonUtil.getCommonParams as extra request headers. It then records that a load was issued.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.UriWrapper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 作用描述 : 使用x5内核的webview
 */
public class MyX5WebView extends WebView {

    /**
     * Holds the same context passed to the constructor and is set in initSettings; loadUri reads
     * getContext() instead.
     */
    Context context;
    /**
     * Stays false until loadUri issues a load; only setHaveLoaded changes it.
     */
    boolean haveLoaded = false;

    public MyX5WebView(Context context) {
        super(context);
        initSettings(context);
    }

    public MyX5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSettings(context);
    }

    public MyX5WebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initSettings(context);
    }

    /**
     * Runs from every constructor so each instance starts with identical settings; it needs the
     * context for the storage directories.
     */
    private void initSettings(Context context) {
        this.context = context;

        getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setBlockNetworkImage(false);
        getSettings().setSavePassword(false);
        getSettings().setLoadWithOverviewMode(true);

        getSettings().setAppCacheEnabled(true);// 设置生效缓存
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setGeolocationEnabled(true);

        // Long.MAX_VALUE gives the app cache no size limit of its own.
        getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir creates each directory when it is missing, so cache, database and geolocation
        // data persist under the app's own data folder.
        getSettings().setAppCachePath(context.getDir("appcache", 0).getPath());
        getSettings().setDatabasePath(context.getDir("databases", 0).getPath());
        getSettings().setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {

            getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    public void loadPage(String uri) {

        AppLog.logError("before uri is :" + uri);

        loadUri(new UriWrapper(uri));
    }

    public void loadUri(UriWrapper uri) {

        // The address actually loaded is what UriWrapper.getUri returns, logged beside loadPage's
        // raw input.
        String toLoadUrl = uri.getUri();
        AppLog.logError("after uri is :" + toLoadUrl);
        loadUrl(toLoadUrl, CommonUtil.getCommonParams(getContext()));
        // Set as soon as the load is requested, not when the page finishes.
        setHaveLoaded(true);

    }

    @Override
    public void postUrl(String s, byte[] bytes) {
        super.postUrl(s, bytes);
    }

    public void setHaveLoaded(boolean haveLoaded) {
        this.haveLoaded = haveLoaded;
    }
}
