/*
 * Confirms a completed monetary fund purchase by showing the fund name and formatted amount from
 * the "PurchaseFundName" and "PurchaseFundAmount" extras. As soon as the layout is set, it also
 * fetches user info from user/info and passes the reply to UserInfoCallback. The view-list button
 * first notifies the detail and confirm screens through CommonUtils.notifyActivity, then opens the
 * fund tabs on monetary funds. Closing, or pressing back, goes to the main tab screen with the
 * fundinvestsuccess flag.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtils;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.UserinfoVo;

/**
 * 货币基金投资成功
 *
 */
public class MonetaryFundInvestSuccessActivity extends BaseActivity {

	public static String produceNameKey = "key_producename";
	public static String produceMoneyKey = "key_producetmoney";

	private TextView nameView, moneyView;
	private Button loadListButton, closeButton;
	
	/** 产品名称 */
	private String fundName;
	
	/** 购买金额 */
	private String fundAmount;

	@Override
	protected void initLayout() {
		this.setContentView(R.layout.monetaryfund_invest_success);
		// Sent from initLayout, so the request starts before initViews finds the views.
		requestUserInfo();
	}
	
	public void requestUserInfo(){
		// 从网络拉取用户信息
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/info");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = UserinfoVo.class;
		
		NetworkRequest.execute(requestVo, new UserInfoCallback(this, this), getRequestTag());
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.invest_success));
		nameView = (TextView) findViewById(R.id.investsuccess_name);
		moneyView = (TextView) findViewById(R.id.investsuccess_money);
		loadListButton = (Button) findViewById(R.id.investsuccess_btn_loadlist);
		closeButton = (Button) findViewById(R.id.investsuccess_btn_close);
	}

	@Override
	protected void initListeners() {
		loadListButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.investsuccess_btn_loadlist:
			// 通知货币基金详情页与投资确认页
			CommonUtils.notifyActivity(MonetaryFundDetailWebviewActivity.class, 1, new Object[]{true});
			CommonUtils.notifyActivity(MonetaryFundInvestConfirmActivity.class, 1, new Object[]{true});
				
			// newIntent with 1 opens InvestmentFundProjectsActivity on its monetary fund tab;
			// finish removes this page so back does not return here.
			startActivity(InvestmentFundProjectsActivity.newIntent(getContext(),1));
			finish();

			break;
		case R.id.investsuccess_btn_close:
			goToMainTab();
			break;

		default:
			break;
		}

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			fundName = intent.getStringExtra("PurchaseFundName");
			// The amount is normalized first, then formatted for display with 元 appended.
			fundAmount = CommonUtils.normalizeAmount(intent.getStringExtra("PurchaseFundAmount"));
		}
		
		nameView.setText(fundName);
		moneyView.setText(CommonUtils.formatMoney(fundAmount) + "元");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void goToMainTab() {
		Intent intent = new Intent(this, TabNewMainActivity.class);
		
		// Only this screen's route to the main tab sets fundinvestsuccess=true; the redeem screen
		// sends no extra.
		intent.putExtra("fundinvestsuccess", true);	
		startActivity(intent);		
	}

	// 点击键盘
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and leads to the main tab screen rather than the purchase flow; this
		// activity is not finished on that path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMainTab();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
