/*
 * Shows a fund order's detail page in a MyWebView. initLayout reads the "FundId" extra, and
 * initViews builds the url from Constant.getFundServerUrl() and loads it with
 * ContractFundLoadDetailWebClient. Back walks the page history and finishes when that history is
 * empty.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.view.MyWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewContractFundLoadDetailActivity extends BaseActivity {

	private String fundId;
	MyWebView webView;

	@Override
	protected void initLayout() {
		setContentView(R.layout.webview_activity);
		Intent intent = getIntent();
		if (intent != null) {
			fundId = intent.getStringExtra("FundId");
		}
	}

	@Override
	protected void initViews() {
		setupTitleBar(true, true);
		setTitleText(getString(R.string.invest_details));
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebViewClient(new ContractFundLoadDetailWebClient(this));
		String requestUrl = Constant.getFundServerUrl().concat("fund/order-detail");
		// For example, fundId "F1" gives the server url followed by
		// "fund/order-detail?fundCode=F1", while a missing extra appends the text "null".
		String url = requestUrl + "?fundCode=" + fundId;
		webView.loadRequest(url);
		getDialogHelper().showLoading();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			goBack();
			break;
		}
	}

	protected void initData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here only while the page has history.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			goBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	private void goBack()
	{
		AppLog.logDebug("+++++is go back++++");
		// With history the page steps back; otherwise the activity finishes, and each branch logs
		// which path it took.
		if(webView.canGoBack()){
			webView.goBack();
			AppLog.logDebug("+++++doing go back++++");
		}else{
			finish();
			AppLog.logDebug("+++++finish++++");
		}
	}

}
