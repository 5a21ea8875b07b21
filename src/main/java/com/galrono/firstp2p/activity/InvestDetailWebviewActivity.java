/*
 * Shows a project's detail web page with a native invest button beneath it. initLayout copies the
 * Intent's item, position and status into fields and into InvestListUtil's shared statics, which
 * the detail URL and later navigation read, and it registers for the invest broadcast. Pressing
 * the button goes through login, then identity verification, then the confirm page. onNewIntent
 * resumes that path when the activity is brought back with the Invest marker. When needrefresh is
 * set, the button starts disabled and the deal is fetched again from deals/search.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 投资详情页面，加载项目详情网页
 */
@SuppressLint("SetJavaScriptEnabled")
public class InvestDetailWebviewActivity extends BaseWebViewActivity {
	/** 投资标项信息 */
	public static InvestListItem investItem = null;
	/** 导航传值标识 */
	public int status;
	public String position;
	public boolean needRefresh;

	/** 主界面传递Dialog对应的参数 */
	public HashMap<String, String> activityParams = null;
	
	private Button investButton;
	private LinearLayout detailLayout;
	MyWebView detailWebView;
	/**
	 * Registered in initLayout for the com.galrono.firstp2p.invest action.
	 */
	RootActivity.BroadcastCallBack broadcastCallback = new InvestDetailReceiver(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.invest_detail_webview_activity);
		CommonUtil.trackEvent(this, "investdetailenter");// 进入项目详情
		Intent intent = getIntent();
		if (intent != null) {
			investItem = (InvestListItem) intent.getSerializableExtra("investitem");
			position = intent.getStringExtra("position");
			status = intent.getIntExtra("status", 0);
			needRefresh = intent.getBooleanExtra("needrefresh", false);
			// The shared statics let the confirm page opened from onNewIntent reuse the same
			// position and status after login.
			InvestListUtil.thirdString = position;
			InvestListUtil.labelType = status;
		}
		addBroadcastAction("com.galrono.firstp2p.invest");
		addReceiveBroadcastCallBack(broadcastCallback);
	}

	@Override
	protected void initView() {
		initTitleBar(true, true);
		setTitleText(getString(R.string.details));
		investButton = (Button) findViewById(R.id.invest_detail_button);
		detailLayout = (LinearLayout) findViewById(R.id.invest_detail_layout);
		// A refresh request shows the completed background on a disabled button and fetches the
		// deal. Otherwise the passed item sets the button directly.
		if (needRefresh) {
			investButton.setBackgroundResource(R.drawable.setting_invest_complete);
			investButton.setEnabled(false);
			loadDealDetail(position);
		} else {
			updateInvestButton(investItem);
		}
		refreshTitleBar();

		detailWebView = (MyWebView) findViewById(R.id.invest_detail_webview);
		detailWebView.setWebViewClient(new InvestDetailWebViewClient(this));
		String url = Constant.getServerUrl().concat("deals/detail")
				+ "?id=" + InvestListUtil.thirdString;
		getDialogHelper().showLoading();
		detailWebView.loadRequest(url);
	}

	@Override
	protected void bindListeners() {
		investButton.setOnClickListener(this);
		setEventListener(new InvestDetailEventListener(this));
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.invest_detail_button: {
			CommonUtil.trackEvent(this, "investdetailinvest");// 投资详情页“立即投资”按钮
			// A login result returns with request code 112. The Invest marker passed to
			// verification matches the value onNewIntent checks for.
			if (!isLogin()) {
				startActivityForResult(LoginActivity.createIntent(getActivityContext(), "Invest"), 112);
				overridePendingTransition(R.anim.login_in_anim, 0);
			} else if (!AuthUtil.isAuthenticated()) {
				AuthUtil.gotoVerifyStep(this, "Invest");
			} else {
				Intent intent = new Intent(getCurrentActivity(), InvestConfirmWebViewActivity.class);
				intent.putExtra("investitem", investItem);
				intent.putExtra("position", InvestListUtil.thirdString);
				intent.putExtra("status", InvestListUtil.labelType);
				startActivity(intent);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void initLogic() {
		getActivityManager().addActivity(this);
		// Welfare items relabel the button as a donation.
		if (null != investItem && investItem.isWelFare()) {
			investButton.setText("捐赠");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		if (null != extras && extras.getSerializable("key_activityparam") != null) {
			this.activityParams = (HashMap<String, String>) extras.getSerializable("key_activityparam");
			// Only the "Invest" marker continues to the confirm page; a map without "appmarkskey"
			// does not match.
			if (null != activityParams && "Invest".equals(activityParams.get("appmarkskey"))) {
				Intent newintent = new Intent(getCurrentActivity(), InvestConfirmWebViewActivity.class);
				// Uses InvestListUtil.selectedItem rather than the investItem field, so the
				// confirm page gets the item last selected in the list.
				newintent.putExtra("investitem", InvestListUtil.selectedItem);
				newintent.putExtra("position", InvestListUtil.thirdString);
				newintent.putExtra("status", InvestListUtil.labelType);
				startActivity(newintent);
			}
		}
	}

	@Override
	public MyWebView getWebView() {
		return detailWebView;
	}

	@Override
	public boolean shouldInterceptBack(){
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 从服务端加载产品详情
	 * 
	 * @param dealId
	 */
	public void loadDealDetail(String dealId) {
		RequestVo requestvo = new RequestVo();
		requestvo.setRequestUrl("deals/search");
		requestvo.type = "post";
		requestvo.context = this;
		requestvo.obj = InvestListItem.class;
		requestvo.requestDataMap = new HashMap<String, String>();
		requestvo.requestDataMap.put("deal_id", dealId);
		// The same fixed site_id and version values go with every lookup.
		requestvo.requestDataMap.put("site_id", "1");
		requestvo.requestDataMap.put("version", "1");
		RequestDispatcher.dispatch(requestvo, new InvestDetailListCallback(this, this), getRequestTag());
	}

	/**
	 * 更新投资按钮
	 * 
	 * @param investItem
	 */
	void updateInvestButton(InvestListItem investItem) {
		if (null != investItem) {
			// Only stats 1 shows the enabled button. Any other value hides the whole layout, and a
			// null item leaves it untouched.
			if (investItem.getStats() != 1) {
				detailLayout.setVisibility(View.GONE);
			} else {
				detailLayout.setVisibility(View.VISIBLE);
				investButton
						.setBackgroundResource(R.drawable.setting_invest_button);
				investButton.setEnabled(true);
			}
		}
	}
}
