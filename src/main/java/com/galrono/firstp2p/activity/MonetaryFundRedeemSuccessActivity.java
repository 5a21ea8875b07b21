/*
 * Confirms a completed monetary fund redemption by showing the fund name and redeemed amount from
 * the "PurchaseFundName" and "PurchaseFundAmount" extras. The close button opens the fund tabs on
 * the monetary fund list and finishes this screen. The back key goes to the main tab screen
 * instead.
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

import java.text.DecimalFormat;

/**
 * 货币基金赎回成功
 *
 */
public class MonetaryFundRedeemSuccessActivity extends BaseActivity {
	
	public static String produceNameKey = "key_producename";
	public static String produceMoneyKey = "key_producetmoney";

	private TextView nameView, numberView;
	private Button closeButton;
	
	/** 产品名称 */
	private String fundName;
	
	/** 赎回金额 */
	private String fundAmount;

	@Override
	protected void initLayout() {
		this.setContentView(R.layout.monetaryfund_redeem_success);
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.redeem_success));
		nameView = (TextView) findViewById(R.id.redeem_name);
		numberView = (TextView) findViewById(R.id.redeem_number);
		closeButton = (Button) findViewById(R.id.redeem_btn_close);
	}

	@Override
	protected void initListeners() {
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		
		switch (v.getId()) {
		case R.id.redeem_btn_close:
			// In InvestmentFundProjectsActivity's mapping, 1 opens the monetary fund list; finish
			// drops this page from the stack.
			startActivity(InvestmentFundProjectsActivity.newIntent(getContext(),1));
			finish();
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
			fundAmount = intent.getStringExtra("PurchaseFundAmount");
		}
		
		nameView.setText(fundName);
		// Formats the amount with CommonUtils' KEEP2 rounding mode. The extra must be present and
		// numeric, because Double.parseDouble throws on null or non-numeric text.
		DecimalFormat df = CommonUtils.getDecimalFormat(CommonUtils.RoundMode.KEEP2);
		numberView.setText(df.format(Double.parseDouble(fundAmount)) + "元");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Unlike the invest success screen, this sends no extra flag to the main tab screen.
	 */
	private void goToMainTab() {
		Intent intent = new Intent(this, TabNewMainActivity.class);
		startActivity(intent);
	}

	// 点击键盘
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and leads to the main tab screen, while the close button returns to the
		// fund list.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMainTab();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
