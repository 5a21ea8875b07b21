/*
 * Shows a web page from the intent's url with an optional title and lets the user accept it:
 * tapping the agree area marks the open-account controller ready and closes the screen. When the
 * intent's from extra is "oa" the bottom button reads confirm, and otherwise it states agreement
 * to the terms. Back closes the screen without marking ready.
 */
package com.galrono.firstp2p.stock.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.view.MyWebView;

@SuppressLint("SetJavaScriptEnabled") public class StockWebViewActivity extends
		StockBaseActivity.StockOpenAccountBaseActivity {
	private MyWebView webView;
	String title;
	private String url;
	RelativeLayout agreeLayout;
	RelativeLayout bottomLayout;
	TextView bottomText;
	
	 /**
	  * Overwritten from the intent in initContentView, so this default holds only when there is no
	  * intent, and it becomes null when the extra is missing.
	  */
	 private String from="get";
	 private String defaultFrom="three";

	RepeatClickGuard helper = new RepeatClickGuard();

	protected void onSetupDone() {

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_stock_webview);
		agreeLayout =(RelativeLayout)findViewById(R.id.rel_agree);
		bottomLayout=(RelativeLayout)findViewById(R.id.borel);
		// An alpha of 245 out of 255 makes the bottom bar's background slightly translucent.
		bottomLayout.getBackground().setAlpha(245);
		bottomText=(TextView)findViewById(R.id.bottom_text);
		Intent intent = getIntent();
        if (intent != null) {
        	title=intent.getStringExtra("title");
		    url = intent.getStringExtra("url");
		    from=intent.getStringExtra("from");	    
		// A null or missing from extra falls through to the agreement text.
		if (from!=null&&from.equals("oa")) {
			bottomText.setText("确认");
		} else {
			bottomText.setText("我已阅读并同意以上条款");
		}
        }
	}

	@Override
	protected void initBackButton() {
		super.initBackButton();
		resetBackButton();
	}

	@Override
	protected void initViews() {
		if (title != null) {
			setTitle(title);
		}
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebViewClient(new StockWebViewClient(this));
		StockWebChromeClient ch = new StockWebChromeClient(this);
		webView.setWebChromeClient(ch);
		webView.setVerticalScrollBarEnabled(false);
		// Both clients are attached before loadRequest, so the first load reports to them.
		webView.loadRequest(url);
		getDialogHelper().showLoadingDialog();
	}

	@Override
	protected void bindListeners() {
		agreeLayout.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rel_agree:
			// Tells the flow controller the terms were accepted before closing the screen.
			controller.setReady(true);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Back closes the page without setting ready, so only the agree tap counts as acceptance.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
