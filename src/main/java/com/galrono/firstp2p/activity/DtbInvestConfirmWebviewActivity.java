/*
 * Shows a bid confirmation page in a web view and submits the bid with a generated order id.
 * initData reads the item from the intent, generates orderId, installs the page client and loads
 * the confirm URL built from a parameter map holding the deal id. onStart reloads the page on
 * every start except the first, using the loaded flag to skip it. submitBid shows a loading
 * dialog, adds orderId to the given map and dispatches the bid request. Back presses are
 * intercepted and go to an event listener.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.DtbInvestVo;
import com.galrono.firstp2p.vo.DtbItemVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 多投宝：确认投资页
 */
@Deprecated
public class DtbInvestConfirmWebviewActivity extends BaseWebViewActivity {
	@Bind(R.id.webview)
	MyWebView mwv_content;

	DtbItemVo item;
	String orderId;
	HashMap<String, String> requestParams;
	MessageCallback callback = new DtbInvestConfirmUrlCallback(this);
	RechargeTypeDialog loadingDialog;

	public static Intent createIntent(Context context, DtbItemVo item) {
		Intent intent = new Intent(context, DtbInvestConfirmWebviewActivity.class);
		intent.putExtra("key_dtbconfirmbean", item);
		return intent;
	}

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
		setContentView(R.layout.webview_redgift_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		setOnBackListener(new DtbInvestConfirmEventListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
		v.getId();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initData() {
		showTitleBar(true, true);
		setReloadListener(new DtbInvestConfirmRefreshListener(this), false);
		// The item must be present in the intent, because the title here and the deal_id parameter
		// both read it.
		item = (DtbItemVo) getIntent().getParcelableExtra("key_dtbconfirmbean");
		setTitleText(item.getName());

		loadingDialog = new RechargeTypeDialog(this);
		// The order id is created once per activity instance, so every submitBid from this screen
		// sends the same orderId.
		orderId = CommonUtil.generateOrderId();
		mwv_content.setWebViewClient(new DtbInvestConfirmWebViewClient(this));
		updateCloseAllVisibility();
	}

	@Override
	public boolean shouldReloadOnStart() {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isLoaded()) {
			updateCloseAllVisibility();
		} else
			setLoaded(true);
	}

	private void updateCloseAllVisibility() {
		final String url = CommonUtil.buildUrl("duotou/BidConfirm", registerBroadcast());
		mwv_content.loadRequest(url);
	}

	void submitBid(final HashMap<String, String> requestParams) {
		getDialogHelper().showLoading();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("duotou/DuotouBid");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = DtbInvestVo.class;
		requestVo.requestDataMap = requestParams;
		// orderId is put into the map the caller passed in, so that map is changed as well.
		requestVo.requestDataMap.put("orderId", orderId);
		RequestDispatcher.dispatch(requestVo, new DtbInvestConfirmCallback(this, this), getRequestTag());
	}

	@Override
	public boolean shouldInterceptBack() {
		return true;
	}

	/**
	 * Creates the parameter map on first call. The inner call re-enters after the field is set, so
	 * it returns the new map and deal_id is put into it. Later calls return the same map
	 * unchanged.
	 */
	final HashMap<String, String> registerBroadcast() {
		if (null == requestParams) {
			requestParams = new HashMap<String, String>();

			registerBroadcast().put("deal_id", item.getDealId());
		}

		return requestParams;
	}

}
