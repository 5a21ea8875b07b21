/*
 * Shows an HTML snippet and a title passed in the launching Intent inside a web view. initLayout
 * reads both extras, initView wires the web view clients and loads the markup, and back handling
 * walks the web view history before it finishes the activity.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;

/**
 * 显示通过Intent传入的HTML代码
 */
@SuppressLint("SetJavaScriptEnabled")
public class HTMLWebViewActivity extends BaseActivity {
	MyWebView webView;
	private String htmlCode;
	/**
	 * 页面标题
	 */
	String pageTitle;

	@Override
	protected void initLayout() {
		setContentView(R.layout.webview_activity);
		Intent intent = getIntent();
		if (intent != null) {
			pageTitle = intent.getStringExtra("title");
			htmlCode = intent.getStringExtra("htmlcode");
		}
	}

	@Override
	protected void initView() {
		initTitleBar(true, false);
		if (pageTitle != null) {
			setTitleText(pageTitle);
		}
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebViewClient(new HTMLWebViewClient(this));
		HTMLChromeClient chromeClient = new HTMLChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		// Markup loads only when the extra is non-empty, and relative references in it resolve
		// against the fixed base URL. An empty or missing extra leaves the page blank, but the
		// loading indicator below is still shown.
		if (!StringUtil.isEmpty(htmlCode)) {
			webView.loadDataWithBaseURL("http://null", htmlCode, "text/html",
					"UTF-8", null);
		}
		getDialogHelper().showLoading();
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.backImg:
			goBackOrFinish();
			break;
		case R.id.backText:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed only while the web view has history. Otherwise the default handling
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			goBackOrFinish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/** 返回或finish当前Activity */
	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
			// Puts back the title taken from the Intent after stepping back one page.
			setTitleText(pageTitle);
		} else {
			finish();
		}
	}
}
