/*
 * Shows a loan page in MyWebView, using the title and URL from the launching Intent, and handles
 * the page's action links through handleUrl. A "confirm" link posts its query parameters, minus
 * type, to account/intention_apply. A "contract" link opens another WebViewActivity with the given
 * url and title. The back image and the back key step back through web history and restore the
 * Intent title, and finish the activity only when there is no history left.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class LendMoneyDetailWebViewActivity extends BaseActivity {
	MyWebView webView;
	private TextView detailText;

	String title;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.webview_lendmoney_activity);

		// title and url are read in initLayout because initViews uses both right away.
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
		}
	}

	@Override
	protected void initViews() {
		boolean showBackImg = true;
		boolean showBackText = false;
		showBackButtons(showBackImg, showBackText);
		// With no title extra the title bar keeps its default text.
		if (title != null) {
			setTitleText(title);
		}

		webView = (MyWebView) findViewById(R.id.lendmoneywv_mwv_content);
		detailText = (TextView) findViewById(R.id.lendmoney_tv_detail);

		webView.setWebViewClient(new LendMoneyWebViewClient(this));
		LendMoneyChromeClient chromeClient = new LendMoneyChromeClient(this); 
		webView.setWebChromeClient(chromeClient);

		// load remote url
		webView.loadRequest(url);
        getLoadingView().show();
	}

	/** 处理H5页面链接：确认申请或查看合同 **/
	public void handleUrl(String url) {
		Uri uri = Uri.parse(url);
		// Only the "type" query parameter chooses the action; any other value, or a missing one,
		// does nothing.
		String type = uri.getQueryParameter("type");
		if ("confirm".equals(type)) {
			HashMap<String, String> requestDataMap = CommonUtil
					.parseUrlParams(Uri.decode(url));
			// Every parameter except type is sent to the server. For example,
			// "...?type=confirm&id=5" sends {id=5}.
			requestDataMap.remove("type");
			submitApply(requestDataMap);
		} else if ("contract".equals(type)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", uri.getQueryParameter("url"));
			intent.putExtra("title", uri.getQueryParameter("title"));
			startActivity(intent);
		}
	}

	/**
	 * 提交申请借款
	 */
	public void submitApply(HashMap<String, String> requestDataMap) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/intention_apply");
		requestVo.type = "post";
		requestVo.requestDataMap = requestDataMap;
		requestVo.context = getActivity();
		// No response class is given for this request; the reply goes to LendMoneySubmitCallback.
		requestVo.obj = null;
		RequestDispatcher.dispatch(requestVo,
				new LendMoneySubmitCallback(this, getActivity()), getActivity().getRequestTag());
	}

	@Override
	protected void initListeners() {
		detailText.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			goBackOrFinish();
			break;
		case R.id.backText:
			finish();
			break;
		case R.id.lendmoney_tv_detail:
			Intent intent = new Intent(getActivity(),
					WebViewActivity.class);
			intent.putExtra("title", "产品详情");
			intent.putExtra("url", SiteConfig.getLendMoneyDetailUrl());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
        
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is taken over only while the web view has history; otherwise the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			goBackOrFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
			// Each step back restores the title from the Intent.
			setTitleText(title);
		} else {
			finish();
		}
	}

}
