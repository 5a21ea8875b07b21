package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppUtils;
import com.galrono.firstp2p.common.LogUtil;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.common.ServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.InviteSuccessTab;
import com.galrono.firstp2p.util.NetworkUtils;
import com.galrono.firstp2p.util.ShareHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.util.UriWrapper;
import com.umeng.analytics.MobclickAgent;

public class InviteActivity extends BaseActivity {

	WebView webView;
	View contentWait;

	ShareHelper shareHelper;

	/**
	 * Built once from ServerConfig's base URL when the activity is created.
	 */
	String couponUrl = ServerConfig.getBaseUrl() + "account/couponPage";

	boolean needReload = false;

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Cleared on every start because the page is always reloaded here.
		needReload = false;
		loadCouponPage();
	}

	@Override
	public void onDestroy() {
		// shareHelper is created in initData, which must have run before this point.
		shareHelper.release();
		showWebView();
		super.onDestroy();
	}

	private void showLoading() {
		contentWait.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	final void showWebView() {
		contentWait.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setLayout() {

		setContentView(R.layout.invitenew);

	}

	@Override
	protected void initViews() {
		initTitleBar(true, true);
		setTitleText("邀请好友");

		webView = (WebView) findViewById(R.id.invitenew_wv);
		contentWait = findViewById(R.id.invitenew_wait);

		onViewsInitialized();

	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		shareHelper = new InviteSuccessTab(this);
		webView.setWebViewClient(new InviteWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
	}

	public void loadCouponPage() {
		String token = UserInfoUtil.getUserinfo().getToken();
		String url = "";
		// Without a token the URL stays empty and the page loads with no query.
		if (!StringUtil.isEmpty(token)) {
			url = couponUrl + "?token=" + token;
		}

		showLoading();

		// Online, the cache is bypassed. Offline, cached content is allowed only when ConfigPrefs
		// reports the package exists; otherwise the cache is still bypassed.
		if (NetworkUtils.isNetworkConnected(getContext())) {
			LogUtil.log("is connection...");
			// 有网络时不使用缓存
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			LogUtil.log("is not connection...");
			boolean isPackageExist = ConfigPrefs.getInstance().isPackageExist();
			webView.getSettings().setCacheMode(isPackageExist ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_NO_CACHE);
		}

		// The URL is wrapped in UriWrapper and loaded with the request headers from AppUtils.
		webView.loadUrl(new UriWrapper(url).getUrl(), AppUtils.getRequestHeaders(getContext()));
	}

	final void handleInviteUri(String inviteUri) {
		MobclickAgent.onEvent(getContext(), "inviteintab");
		// Non-invite URIs are ignored apart from the analytics event already sent.
		if (!StringUtil.isEmpty(inviteUri) && inviteUri.startsWith("invite://")) {
			Uri uri = Uri.parse(inviteUri);
			String type = uri.getQueryParameter("type");
			if ("identify".equals(type)) {
				Intent intent = new Intent(getActivity(),
						AuthenticationActivity.class);
				Bundle bundle = new Bundle();
				// Tells AuthenticationActivity that it was opened from the invite flow.
				bundle.putString("Recharge_or_Withdrawals", "Invite");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				String msg = uri.getQueryParameter("msg");
				shareHelper.showShare(InviteActivity.this, "", "http://www.invest.example/", msg
						+ "", null);
			}

		}
	}
}
