/*
 * Shows one web page from the url extra under the title extra, with JavaScript on and followed
 * links kept inside the WebView. Back, from the device or the title bar, walks back through the
 * page history and closes the screen only when there is none.
 */
package com.melnetec.plugin.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.UcfTitleView;

/**
 * 插件内的网页：协议、银行列表、帮助与 H5 认证页。
 * extras：url 打开的地址，title 标题。
 */
public class WebAppActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_webapp_activity"));
		UcfTitleView titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		String title = getIntent().getStringExtra("title");
		// Without the extra, the title from the layout stays.
		if (title != null) {
			titleView.setTitle(title);
		}
		titleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mWebView = (WebView) findViewById(ResourceUtils.getViewId(this, "web_view"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Without a url the view stays blank.
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}
}
