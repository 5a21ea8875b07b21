/*
 * A WebView set up at construction with DOM storage, app cache, JavaScript, wide viewport,
 * overview zoom, normal text size and no password saving; from Lollipop on it also uses mixed
 * content compatibility mode and accepts third-party cookies. loadRequest and postRequest pass the
 * address through UriWrapper, log it before and after, load it and set the haveLoaded flag.
 * loadPlainUrl loads an address unchanged and leaves the flag alone.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.UriWrapper;

/**
 * 自定义WebView
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
		initSettings();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}
	
	private void initSettings(){
		this.getSettings().setDomStorageEnabled(true);
		this.getSettings().setAppCacheEnabled(true);
		this.getSettings().setJavaScriptEnabled(true);
		this.getSettings().setBlockNetworkImage(false);
		this.getSettings().setUseWideViewPort(true);//具体的webkit当中使用一个叫做wide viewport的概念,即增加一个默认的meta标签
		this.getSettings().setLoadWithOverviewMode(true);//缩放到一个屏幕的大小
		this.getSettings().setSavePassword(false);
		this.getSettings().setTextSize(WebSettings.TextSize.NORMAL);// 正常的字体大小，其他"largest"/"smallest"/"larger"/"normal"/"smaller"
		// Both calls exist only from API 21, hence the version check; older devices keep their
		// defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
		}
	}

	/**
	 * 经 UriWrapper 转换后加载 URL，并附带公共请求头
	 * @param url
	 */
	public void loadRequest(String url){
		// Logged at error level so that the address before UriWrapper changes it can be compared
		// with the one logged after.
		AppLog.logError("before uri is :"+url);
		loadRequest(new UriWrapper(url));
	}

	public void loadRequest(UriWrapper uri){
		String urlString = uri.getUrl();
		AppLog.logError("after uri is :"+urlString);
		// The map from getCommonParams is sent as extra HTTP request headers with this load.
		this.loadUrl(urlString, CommonUtil.getCommonParams(getContext()));
		// Set as soon as the load is requested; nothing in this class clears it again, which is
		// left to callers through setHaveLoaded.
		setHaveLoaded(true);
	}

	public void postRequest(String url,byte[] postData){
		AppLog.logError("before uri is :"+url);
		postRequest(new UriWrapper(url),postData);
	}

	public void postRequest(UriWrapper uri,byte[] postData){
		String urlString = uri.getUrl();
		AppLog.logError("after uri is :"+urlString);
		// Unlike loadRequest, a post sends no common headers, only the given body.
		postUrl(urlString,postData);
		setHaveLoaded(true);
	}

	@Override
	public void postUrl(String url, byte[] postData) {
		super.postUrl(url, postData);
	}

	/**
	 * 直接加载 URL
	 * @param urlString
	 */
	public void loadPlainUrl(String urlString){
		// No UriWrapper conversion, no headers and no change to haveLoaded.
		this.loadUrl(urlString);
	}

	boolean haveLoaded = false;


	public boolean isHaveLoaded() {
		return haveLoaded;
	}

	public void setHaveLoaded(boolean haveLoaded) {
		this.haveLoaded = haveLoaded;
	}
}
