/*
 * Loads the investment confirmation web page for one product and turns links that the page
 * triggers into native actions. onCreate resolves the product id and title from the Intent before
 * the base setup runs. registerBroadcast builds the deal/confirm URL from a shared parameter map
 * and loads it. handleUrl dispatches on the URL's type query value: the recharge dialog, bid
 * submission, coupon pages or the contract list. The shared baseParams map gathers money and
 * coupon choices from handled URLs and from coupon result screens, so later page loads and
 * requests carry them.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.BidVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 投资确认页面，基于BaseWebViewActivity加载投资确认网页
 */
public class InvestConfirmWebViewActivity extends BaseWebViewActivity {
	InvestListItem investItem;
	private String productId;
	String orderId;
	private String title;
	Boolean welfare = false;

	/** 充值类型选择对话框 */
	RechargeTypeDialog rechargeHelper;
	Intent pendingIntent;
	MyWebView webView;
	/** 投资基础参数 */
	HashMap<String, String> baseParams;

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The serialized list item is preferred. Without it only the product id is read, from the
		// position extra, so the title falls back to the string resource below.
		Intent intent = getIntent();
		if (intent != null) {
			investItem = (InvestListItem) intent
					.getSerializableExtra("investitem");
			if (investItem != null) {
				productId = investItem.getProductID();
				title = investItem.getTitle();
				welfare = investItem.isWelFare();
			} else {
				productId = intent.getStringExtra("position");
			}
		}
		if (StringUtil.isEmpty(title)) {
			title = getResources().getString(R.string.invest_confirm);
		}
		// The flag is set before super.onCreate, so the first onStart, which checks isLoaded,
		// loads the confirm page.
		setLoaded(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// While the flag is set, each start reloads the page with the current parameters. When it
		// is clear, this start skips loading and only sets it again.
		if (isLoaded()) {
			registerBroadcast();
		} else {
			setLoaded(true);
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.webview_redgift_activity);
	}

	@Override
	protected void initView() {
		webView = (MyWebView) findViewById(R.id.webview);
		setRefreshListener(new InvestConfirmRefreshListener(this), false);
	}

	@Override
	protected void bindListeners() {
		setEventListener(new InvestConfirmEventListener(this));
		webView.setWebViewClient(new InvestConfirmWebViewClient(this));
		webView.getSettings().setAppCacheEnabled(true);
	}

	/** 开始加载投资页面 */
	final void registerBroadcast() {
		// The URL is built from the shared map: id, an empty code, and any money or coupon keys
		// merged in later.
		String url = CommonUtil.buildUrl("deal/confirm", getBaseParams());
		getDialogHelper().showLoading();
		webView.loadRequest(url);
	}

	/** 获取投资基础参数 */
	final HashMap<String, String> getBaseParams() {
		// The map is created lazily once and then reused. Keys written by confirmInvest, coupon
		// selection and onActivityResult therefore last for the activity's lifetime.
		if (baseParams == null) {
			baseParams = new HashMap<String, String>();
			baseParams.put("id", productId);
			baseParams.put("code", "");
		}
		return baseParams;
	}

	/** 请求账户概要 */
	public void updateCloseAllVisibility() {
		// Posts to account/summary and parses the reply as AccountVo. The reply is handled in
		// InvestConfirmAccountCallback.
		RequestVo requestvo = new RequestVo();
		requestvo.setRequestUrl("account/summary");
		requestvo.type = "post";
		requestvo.context = this;
		requestvo.obj = AccountVo.class;
		RequestDispatcher.dispatch(requestvo, new InvestConfirmAccountCallback(
				this, this), getRequestTag());
	}

	/** 处理触发的URL */
	final void handleUrl(String url) {
		Uri uri = Uri.parse(url);
		// A type value not matched in the chain below does nothing.
		String urlType = uri.getQueryParameter("type");
		if (urlType.equals("recharge")) {
			// 充值
			rechargeHelper.show();
		} else if (urlType.equals("invest")) {
			// 快投，参数包括money、bonus_mobile、code等
			HashMap<String, String> params = CommonUtil.parseUrlParams(url);
			// type only routes the link, so it is dropped before the remaining keys become bid
			// parameters.
			params.remove("type");
			confirmInvest(params);
		} else if (urlType.equals("coupon")) {
			// 我的优惠券
			String name = uri.getQueryParameter("name");
			String goToUrl = uri.getQueryParameter("url");
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", name);
			intent.putExtra("url", goToUrl);
			this.startActivity(intent);
		} else if (urlType.equals("searchCoupon")) {
			// 查询并使用优惠券
			HashMap<String, String> map = CommonUtil.parseUrlParams(url);
			// Merges the link's parameters except type into the shared map, so the coupon search
			// URL and later confirm loads carry the current money and choices. Request code 997 is
			// matched in onActivityResult.
			CommonUtil.mergeParams(getBaseParams(), map, true, new String[] { "type" });
			
			String originalUrl = CommonUtil.buildUrl("deal/search_coupon",
					getBaseParams());
			Intent intent = new Intent(this, WebViewSearchCouponActivity.class);
			intent.putExtra("url", originalUrl);
			startActivityForResult(intent, 997);
		} else if (urlType.equals("selectCoupon")) {
			// 选中优惠券
			HashMap<String, String> map = CommonUtil.parseUrlParams(url);
			CommonUtil.mergeParams(getBaseParams(), map, true, new String[] { "type" });

			// Same flow as coupon search, but against discount/pickList with request code 2000.
			// Both codes are treated alike when the screen returns.
			String originalUrl = CommonUtil.buildUrl("discount/pickList",
					getBaseParams());
			Intent intent = new Intent(this, WebViewSearchCouponActivity.class);
			intent.putExtra("url", originalUrl);
			startActivityForResult(intent, 2000);
		} else if (urlType.equals("contractList")) {
			// 合同协议列表
			CommonUtil.mergeParams(getBaseParams(), CommonUtil.parseUrlParams(url),
					new String[] { "type" });

			// This merge uses the overload without the boolean argument. The contract screen is
			// opened without waiting for a result.
			String originalUrl = CommonUtil.buildUrl("deal/contract_list",
					getBaseParams());
			Intent intent = new Intent(this, WebViewContractActivity.class);
			intent.putExtra("url", originalUrl);
			intent.putExtra("title", "合同和协议");
			this.startActivity(intent);
		}
	}

	/** 确认快投投资 */
	void confirmInvest(HashMap<String, String> params) {
		CommonUtil.trackEvent(this,
				"investagreeinvest");// 点击同意并投资
		String bidAmount = params.get("money");
		// money is written to the shared map even when empty, so the next page load reflects what
		// was entered.
		getBaseParams().put("money", bidAmount);
		if (TextUtils.isEmpty(bidAmount)) {
			showToast(getString(R.string.input_invest_num));
		} else if (params.containsKey("bonus_mobile")
				&& StringUtil.isEmpty(params.get("bonus_mobile"))) {
			// A bonus_mobile key that is present but empty asks the user to confirm before going
			// on. The dialog's listener is handed the same params.
			GeneralDialogBean dialogbean = new GeneralDialogBean();
			dialogbean.setStr_title("未输入好友手机号");
			dialogbean.setStr_message("项目放款后，收益金额将以" + SiteConfig.getBonusName()
					+ "形式发给您本人");
			dialogbean.setStr_okbtn("确认");
			dialogbean.setStr_cancelbtn("取消");
			dialogbean.setListener(new InvestConfirmDialogListener(this, params));
			getDialogHelper().showDialog(dialogbean);
		} else {
			// A missing bonus_mobile key, or a filled one, submits straight away.
			submitBid(params);
		}
	}

	/** 提交投标 */
	private void submitBid(HashMap<String, String> params) {
		getDialogHelper().showLoading(false);
		// The bid request sends the coupon code under the key coupon, copied from code.
		params.put("coupon", params.get("code"));
		RequestVo requestvo = new RequestVo();
		requestvo.setRequestUrl("deal/bid");
		requestvo.requestDataMap = new HashMap<String, String>();
		// params itself becomes the request map, so orderId and source_type are also written into
		// the caller's map.
		requestvo.requestDataMap = params;
		requestvo.requestDataMap.put("orderId", orderId);
		requestvo.requestDataMap.put("source_type", "4");
		requestvo.type = "post";
		requestvo.context = this;
		requestvo.obj = BidVo.class;
		RequestDispatcher.dispatch(requestvo,
				new InvestBidCallback(this, this, params), getRequestTag());
	}

	@Override
	protected void onClickEvent(View view) {
		view.getId();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initLogic() {
		initTitleBar(true, true);
		setTitleText(title);
		refreshTitleBar();
		// Generated once per activity instance, so every bid submitted from this screen sends the
		// same order id.
		orderId = CommonUtil.generateOrderId();
		rechargeHelper = new RechargeTypeDialog(getActivityContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean shouldReloadOnStart() {
		return true;
	}

	@Override
	public boolean shouldInterceptBack() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results from the two coupon screens are merged. The returned url's query
		// parameters, minus type, overwrite the shared map, so the next confirm load carries the
		// chosen coupon.
		if ((requestCode == 997 || requestCode == 2000) 
				&& resultCode == android.app.Activity.RESULT_OK && data != null) {
			String resultUrl = data.getStringExtra("url");
			HashMap<String, String> map = CommonUtil.parseUrlParams(resultUrl);
			CommonUtil.mergeParams(getBaseParams(), map, new String[] { "type" });
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public MyWebView getWebView() {
		return webView;
	}
}
