/*
 * Shows a monetary fund's details as a server web page, plus an invest button that appears only
 * for some fund statuses. initLayout copies the fund fields from the launch extras and registers
 * InvestSuccessReceiver for the appointment-confirm broadcast. initViews then loads
 * fund/funddetail for that fund code with JavaScript on, shows a loading dialog, and lets
 * DetailWebViewClient handle page events. The URL needs fundCode, so initLayout must run before
 * initViews. Tapping invest sends the user to login, to identity authentication, or to
 * MonetaryFundInvestConfirmActivity with the same fund fields, depending on auth status.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.AuthStatusUtil;
import com.galrono.firstp2p.common.FundStatusUtil;
import com.galrono.firstp2p.common.ServerConfig;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * 货币基金产品详情h5
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class MonetaryFundDetailWebviewActivity extends BaseActivity {
	
	/**
	 * Fund fields received through the extras and passed on unchanged to the confirm screen.
	 */
	public String fundName,fundCode,fundDuration,fundRiskLevel,fundRiskLevelShow,fundWeeklyYield,fundLeastPurchase,fundLeastShare;	
	public int fundStatus;
	public LinearLayout bottomLayout;
	private Button investButton;
	MyWebView webView;
	/**
	 * Built at construction with this activity; initLayout registers it for the action added
	 * there.
	 */
	RootActivity.BroadcastCallback broadcastCallback = new InvestSuccessReceiver(
			this);
	
	@Override
	protected void initLayout() {
		
		setContentView(R.layout.monetaryfund_detail_webview);
		
		MobclickAgent.onEvent(this,"moneyfunddetailenter");
		
		Intent intent = getIntent();
		if (intent != null) {
			fundName = intent.getStringExtra("FundName");	
			fundCode = intent.getStringExtra("FundCode");
			fundDuration = intent.getStringExtra("FundDuration");	
			fundRiskLevel = intent.getStringExtra("FundRiskLevel");	
			fundRiskLevelShow = intent.getStringExtra("FundRiskLevelshow");	
			fundWeeklyYield = intent.getStringExtra("FundWeeklyYield");	
			fundLeastPurchase = intent.getStringExtra("FundLeastPurchase");	
			fundLeastShare = intent.getStringExtra("FundLeastshare");	
			// Defaults to 1000 when the extra is absent; initData turns this status into button
			// text via FundStatusUtil.
			fundStatus = intent.getIntExtra("FundStatus", 1000);
		}
		
		addBroadcastAction("com.galrono.firstp2p.funddetailwebview_appointmentconfirm");
		addReceiveBroadcastCallBack(broadcastCallback);
		
	}

	@Override
	protected void initViews() {
		setHeaderBar(true, true);
		setTitle(getString(R.string.invest_details));

		investButton = (Button) findViewById(R.id.fund_detail_button);
		bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
		webView = (MyWebView) findViewById(R.id.fund_detail_webview);	
		initWebView();
		
		webView.setWebViewClient(new DetailWebViewClient(this));
		
		//加载需要显示的网页
		String url = ServerConfig.getBaseUrl().concat("fund/funddetail") + "?fundCode=" + fundCode + "&version=1";
		webView.loadRequest(url);
		getDialogHelper().showLoading();

	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initListeners() {
		investButton.setOnClickListener(this);
		// Header back presses go to MGBackBtnClickListener, which is given this activity.
		setBackListener(new MGBackBtnClickListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
		
		switch (v.getId()) {
		case R.id.fund_detail_button:
			Intent intent = null;
			// Branches on the status AuthStatusUtil derives from login state and ID-card state: 0
			// opens login, 1 opens authentication, and any other value goes on to invest.
			int authStatus = AuthStatusUtil
					.getAuthStatus(isLogin(), UserInfoUtil.getUserinfo()
							.getIdcard_passed());

			if (authStatus == 0) {
				intent = new Intent(getCurrentActivity(),
						LoginActivity.class);
				// The mark string passed to LoginActivity is one that FundListActivity.onNewIntent
				// handles.
				getContext().startActivity(LoginActivity.createIntent(getContext(), "MonetaryFundWebviewInvest"));
			} else if (authStatus == 1) {
				getContext().startActivity(AuthenticationActivity.createIntent(getContext(), "MonetaryFundFastInvest"));
			} else {
				MobclickAgent.onEvent(this,"moneyfunddetailinvest");
				
				intent = new Intent(this, MonetaryFundInvestConfirmActivity.class);
				intent.putExtra("FundName", fundName);
				intent.putExtra("FundCode", fundCode);
				intent.putExtra("FundDuration", fundDuration);	
				intent.putExtra("FundRiskLevel", fundRiskLevel);	
				intent.putExtra("FundRiskLevelshow", fundRiskLevelShow);	
				intent.putExtra("FundWeeklyYield", fundWeeklyYield);	
				intent.putExtra("FundLeastPurchase", fundLeastPurchase);	
				intent.putExtra("FundLeastshare", fundLeastShare);		
				startActivity(intent);
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void initData() {
		// The bottom bar holding the invest button is shown only when the Purchase status text is
		// exactly 投资; any other text hides it.
		String statusbutton = FundStatusUtil.getStatusText("Purchase", fundStatus);
		if (statusbutton.equals("投资")) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Empty: a new intent delivered to this running instance leaves the shown fund as it is.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
