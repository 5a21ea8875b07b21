/*
 * Shows one item's detail page in a web view, with a button row that leads on to the confirm
 * screen. createIntent stores the item under "key_dtbbean". initData reads it back, hides the row
 * when the item's button is disabled, and loads the detail URL for the item's deal id. A button
 * click sends a user who is not authenticated to verification first; otherwise it opens the
 * confirm activity with the same item.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.DtbInvestAdapter;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.DtbItemVo;

/**
 * 出借详情页面
 */
@Deprecated
public class DtbInvestDetailWebviewActivity extends BaseWebViewActivity {

	@Bind(R.id.invest_detail_webview)
	MyWebView mwv_content;
	@Bind(R.id.invest_detail_button)
	Button btn_gotoconfirm;
	@Bind(R.id.invest_detail_layout)
	LinearLayout lin_detail;
	DtbItemVo dtbItem;

	public static Intent createIntent(Context context,DtbItemVo vo){
		Intent intent=new Intent(context, DtbInvestDetailWebviewActivity.class);
		intent.putExtra("key_dtbbean", vo);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public MyWebView getWebView(){
		return mwv_content;
	}
	@Override
	protected void initLayout() {
		setContentView(R.layout.invest_detail_webview_activity);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void initListeners() {
		btn_gotoconfirm.setOnClickListener(this);
		setEventListener(new DtbInvestDetailEventListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
			case R.id.backImg:
				goBackOrFinish();
				break;
			case R.id.invest_detail_button:
				if(!AuthUtil.isAuthenticated()){
					//未认证时先去认证
					AuthUtil.gotoVerifyStep(this,"maks_dtbinvest");
					// The item is kept in the adapter's static field while verification runs, and
					// the click then returns without opening the confirm screen.
					DtbInvestAdapter.selectedItem=dtbItem;
					return;
				}
				startActivity(DtbInvestConfirmWebviewActivity.createIntent(this,dtbItem));
				break;
		}
	}

	@Override
	protected void initData() {
		// The extra must be present, because dtbItem is dereferenced below without a null check.
		dtbItem=getIntent().getParcelableExtra("key_dtbbean");
		showTitleButtons(true, false);
		setTitleText(getString(R.string.details));
		setupTitleBar();
		btn_gotoconfirm.setText("预约");
		if(!dtbItem.isBtnEnable()){
			lin_detail.setVisibility(View.GONE);
		}
		DtbInvestDetailWebViewClient eventListener = new DtbInvestDetailWebViewClient(this);
		mwv_content.setWebViewClient(eventListener);
		// For deal id 42 this gives the server URL followed by "duotou/DealDetail?deal_id=42".
		String url = Constant.getServerUrl().concat("duotou/DealDetail") + "?deal_id="+ dtbItem.getDealId();
		mwv_content.loadRequest(url);
	}
	/**
	 * Hides the button row only when the URL's hideinvestbtn query parameter is exactly "true".
	 * Any other value, or no parameter, leaves the row as it is, so this method never shows a
	 * hidden row again.
	 */
	final void hideInvestButtonByUrl(String url){
		Uri uri=Uri.parse(url);
		String hideinvestbtn=uri.getQueryParameter("hideinvestbtn");
		if("true".equals(hideinvestbtn)){//隐藏按钮
			lin_detail.setVisibility(View.GONE);
		}

	}
	@Override
	public boolean shouldInterceptBack() {
		return true;
	}

}
