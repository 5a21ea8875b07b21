/*
 * Shows a confirmation screen for a booked fund appointment. It takes the product name from the
 * intent extra named by PRODUCE_NAME_KEY and shows it, coloured, in the tips text. The close
 * button and the hardware back key both open TabNewMainActivity and finish this screen, so back
 * never returns to the previous page.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppUtils;

public class ContractFundAppointmentSuccessActivity extends BaseActivity {

	public static String PRODUCE_NAME_KEY = "key_producename";



	private TextView tipsText;



	private Button closeButton;



	@Override
	protected void setLayout() {

		setContentView(R.layout.contractfund_appointment_success);

	}

	@Override
	protected void initViews() {

		initTitleBar(true, true);
		setTitleText(getString(R.string.appointment_success));

		tipsText = (TextView) findViewById(R.id.fund_buy_success_tv_tips1);

		closeButton = (Button) findViewById(R.id.fund_buy_success_btn_close);

	}

	@Override
	protected void bindListeners() {

		closeButton.setOnClickListener(this);

	}

	@Override
	protected void onClickEvent(View v) {

		switch (v.getId()) {

		case R.id.fund_buy_success_btn_close:
			backToMain();
			break;
		}
	}

	@Override
	protected void initData() {

		String produceName = getIntent().getStringExtra(PRODUCE_NAME_KEY);

		// produceSplit is empty, so the grey span covers nothing and the black span covers the
		// whole name. For example, "ABC" gives a grey span over 0..0 and a black span over 0..3.
		SpannableString stringBuilder = AppUtils
				.toSpannable("" + produceName);
		String produceSplit = "";
		stringBuilder = AppUtils.setColorSpan(stringBuilder, 0, 0
				+ produceSplit.length(), getColorValue(R.color.lightgraytextcolortips));
		stringBuilder = AppUtils.setColorSpan(stringBuilder, 0
				+ produceSplit.length(), 0 + produceSplit.length()
				+ produceName.length(), getColorValue(R.color.black_text_color));

		tipsText.setText(stringBuilder);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Finishing after the start keeps this screen off the back stack.
	 */
	private void backToMain() {
		Intent mainIntent = new Intent(this, TabNewMainActivity.class);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMain();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
