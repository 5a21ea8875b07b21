/*
 * Detail screen for one transaction record. initViews looks up four text views. initData fills
 * them from string extras of the launching intent and colors the amount by its sign.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.StringUtil;

/** 交易记录界面 */
public class TransactionRecordsActivity extends BaseActivity {

	TextView typeView, timeView, infoView, moneyView;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.transaction_records_activity);
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.record_details));
		setTitleButtonsVisible(true, true);
		typeView = (TextView) findViewById(R.id.transrecord_tv_type);
		timeView = (TextView) findViewById(R.id.transrecord_tv_time);
		infoView = (TextView) findViewById(R.id.transrecord_tv_info);
		moneyView = (TextView) findViewById(R.id.transrecord_tv_money);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();

		// Appending "" turns a missing extra into the text "null" instead of passing null to
		// setText.
		typeView.setText(intent.getStringExtra("transactiontype") + "");
		timeView.setText(intent.getStringExtra("transactiontime") + "");
		infoView.setText(intent.getStringExtra("transactioninfo") + "");
		String money = intent.getStringExtra("transactionmoney");
		moneyView.setText("￥" + money);

		// Any minus sign anywhere counts as negative: "-12.50" is shown green and "12.50" orange.
		// Null or empty money keeps the layout's default color.
		if (!StringUtil.isEmpty(money)) {
			if (money.indexOf("-") != -1) {
				//小于0,绿色
				moneyView.setTextColor(getColorById(R.color.green_text_color));
			} else {
				//否则,橙色
				moneyView.setTextColor(getColorById(R.color.orange_text_color));
			}
		}
	}
	/**
	 * Only delegates to the superclass, so the fields are not refilled on return.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
