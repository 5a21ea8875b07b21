/*
 * Hosts a web view under a test title. The layout's web view is bound into mwv_content, handed to
 * the base web-view activity through getWebView, and given a demo client in initData. getWebView
 * returns null until bindViews has run.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.MyWebView;

public class DemoWebViewActivity extends BaseWebViewActivity {
	@Bind(R.id.invest_detail_webview)
	MyWebView mwv_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public MyWebView getWebView() {
		return mwv_content;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.invest_detail_webview_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		
	}

	@Override
	protected void initData() {
		showTitleBar(true, true);
		setTitleText("测试");
		mwv_content.setWebViewClient(new DemoWebViewClient(this));
	}
	
}
