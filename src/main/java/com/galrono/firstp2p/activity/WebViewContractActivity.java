/*
 * Loads a url in a MyWebView with ContractWebViewClient and ContractWebChromeClient, taking
 * "title", "othertitle", "url" and "needclosebtn" from the launching intent. Back walks the page
 * history and finishes once none is left. With needclosebtn set, a "关闭" text finishes the page at
 * once. handleContractUrl turns a string whose "type" query parameter is "contract" into a new
 * instance of this activity for the url and name it carries.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.view.MyWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewContractActivity extends BaseActivity {
	private String url;
	MyWebView webView;
	String title;
	String otherTitle;
	TextView backText;
	boolean needCloseBtn = false;

	protected void initLayout() {
		setContentView(R.layout.webview_activity);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			otherTitle = intent.getStringExtra("othertitle");
			url = intent.getStringExtra("url");
			needCloseBtn = intent.getBooleanExtra("needclosebtn", false);
		}
	}

	protected void initViews() {
		setupTitleBar(true, false);
		// A missing title leaves the title bar text unset.
		if (title != null)
			setTitleText(title);
		webView = (MyWebView) findViewById(R.id.webview);
		if(needCloseBtn){
			backText = (TextView)findViewById(R.id.backText);
			backText.setVisibility(View.VISIBLE);
			backText.setText("关闭");
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backText.getLayoutParams();
			// Gives the close text a left margin of 30 scaled by the screen density.
			lp.setMargins(CommonUtil.multiplyToInt(30f,ScreenUtil2.getDensity()), 0, 0, 0);
		}
		webView.setWebViewClient(new ContractWebViewClient(this));
		ContractWebChromeClient chromeClient = new ContractWebChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		webView.loadRequest(url);
		getDialogHelper().showLoading();
	}

	protected void initListeners() {
		// backText is looked up only when needCloseBtn is set, so its listener is guarded by the
		// same flag.
		if(needCloseBtn)backText.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			goBack();
			break;
		case R.id.backText:
			finish();
			break;
		}
	}

	protected void initData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			goBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	private void goBack()
	{
		AppLog.logDebug("+++++is go back++++");
		if(webView.canGoBack()){
			webView.goBack();
			// The title from the intent is put back after each step back.
			setTitleText(title);
			AppLog.logDebug("+++++doing go back++++");
		}else{
			finish();
			AppLog.logDebug("+++++finish++++");
		}
	}

	final void handleContractUrl(String urlString)
	{
		Uri uri = Uri.parse(urlString);
		// For example, a query of type=contract&url=U&name=N opens a new page titled N that loads
		// U, while any other type does nothing.
		String type = uri.getQueryParameter("type");
		if (type.equals("contract"))
		{
			String urlContract = uri.getQueryParameter("url");
			String name = uri.getQueryParameter("name");
			AppLog.logDebug("urlContract:" + urlContract);
			Intent intent = new Intent(this, WebViewContractActivity.class);
			intent.putExtra("title", name);
			intent.putExtra("url", urlContract);
			startActivity(intent);		
		}
	}
}
