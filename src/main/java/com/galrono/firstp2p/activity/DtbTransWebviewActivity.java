/*
 * Shows a page for a deal in a MyWebView and lets the user start a transfer from it. createIntent
 * carries a DtbTransBean whose type, canTrans flag, deal id and URL drive initData: the bean
 * decides whether the transfer bar is visible and which URL is loaded. startTransfer and
 * startTransferWithUrl each open another instance of this same activity with a fresh bean, and
 * requestRedeem posts to duotou/Redeem with DtbTransCallback. Every instance finishes when the
 * dtbfinish broadcast arrives, which DtbTransSuccessActivity sends, so the whole stack of these
 * screens closes together.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DtbTransBean;
import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DtbShareMapper;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.DtbTransVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

@Deprecated
public class DtbTransWebviewActivity extends BaseWebViewActivity {

	DtbTransBean transBean;
	MessageCallback loadCallback=new DtbTransUrlCallback(this);
	
	@Bind(R.id.webview)
	MyWebView mwv_content;
	
	@Bind(R.id.dtb_btn_trans)
	Button btn_trans;
	
	@Bind(R.id.dtb_lin_trans)
	LinearLayout lin_trans;

	public static Intent createIntent(Context context,DtbTransBean transbean)
	{
		Intent it = new Intent(context, DtbTransWebviewActivity.class);
		it.putExtra("key_transbean", transbean);
		return it;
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
	protected void initLayout() {
		setContentView(R.layout.webview_dtbtrans_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		btn_trans.setOnClickListener(this);
		// Registers for the finish broadcast so onBroadcastReceived can close this screen when the
		// transfer flow completes.
		addBroadcastAction("com.galrono.firstp2p.dtbfinish");
	}
	@Override
	protected void onBroadcastReceived(String action, Context context, Intent intent) {
		super.onBroadcastReceived(action, context, intent);
		// The superclass handler runs first for every action; only dtbfinish finishes this
		// instance.
		if(action.equals("com.galrono.firstp2p.dtbfinish"))
		{
			finish();
		}
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			goBackOrFinish();
			break;
		case R.id.dtb_btn_trans:
			startTransfer();
			break;
		}

	}
	

	/**
	 * Opens a confirmation screen for the same deal. The new bean has type TYPE_CONFIRM, canTrans
	 * false and a detail URL built from the deal id with 2 as the second argument, so the new
	 * instance's initData hides the transfer bar. transBean must already be set by initData.
	 */
	public void startTransfer() {
		DtbTransBean bean = new DtbTransBean();
		bean.setCanTrans(false);
		bean.setDealid(transBean.getDealid());
		bean.setUrl(DtbShareMapper.buildDetailUrl(transBean.getDealid(), 2));
		bean.setType(DtbTransBean.TYPE_CONFIRM);
		startActivity(createIntent(this, bean));
	}

	@Override
	protected void initData() {
		transBean=getIntent().getParcelableExtra("key_transbean");
		setTitleBarButtons(true, false);
		// The bar shows only when both conditions hold: type TYPE_DETAIL and canTrans true. A
		// TYPE_CONFIRM bean, or a detail bean with canTrans false, hides it. initData expects the
		// key_transbean extra, so open this screen through createIntent.
		if(transBean.getType()==DtbTransBean.TYPE_DETAIL&&transBean.isCanTrans())
			lin_trans.setVisibility(View.VISIBLE);
		else
			lin_trans.setVisibility(View.GONE);
		// The client is set before loadRequest so the first page load already goes through
		// DtbTransWebViewClient.
		mwv_content.setWebViewClient(new DtbTransWebViewClient(this));
		mwv_content.loadRequest(transBean.getUrl());
		
		
		
	}
	/**
	 * Opens a new instance that shows the given URL for the same deal as TYPE_DETAIL with canTrans
	 * false, so its transfer bar stays hidden. Because it is package-private and final, only
	 * callers in this package can use it and subclasses cannot change it.
	 */
	final void startTransferWithUrl(String url)
	{
		DtbTransBean bean = new DtbTransBean();
		bean.setCanTrans(false);
		bean.setDealid(transBean.getDealid());
		bean.setUrl(url);
		bean.setType(DtbTransBean.TYPE_DETAIL);
		startActivity(createIntent(this, bean));
	}
	/**
	 * Shows the loading dialog, then posts the caller's map to duotou/Redeem, expecting a
	 * DtbTransVo. The request is tagged with getRequestTag, and DtbTransCallback receives this
	 * activity in both of its arguments.
	 */
	void requestRedeem(HashMap<String, String> requestDataMap) {
		getLoadingDialog().show();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("duotou/Redeem");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = DtbTransVo.class;
		requestVo.requestDataMap = requestDataMap;
		RequestDispatcher.dispatch(requestVo,
				new DtbTransCallback(this, this),getRequestTag());

	}
	
	
}
