/*
 * Shows one money-log record given by the caller. newIntent packs a MoneyLogItem as a Parcelable
 * extra, and initData reads it back under the same key to fill five text views. The amount is
 * formatted and colored by its sign unless the label is 解 or 冻.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.MoneyLogItem;

/**
 * 资金记录详情
 */
public class MoneyLogDetailActivity extends BaseActivity {

	public static Intent newIntent(Context c, MoneyLogItem item) {
		Intent intent = new Intent(c, MoneyLogDetailActivity.class);
		// The cast requires MoneyLogItem to implement Parcelable, and the key must match the one
		// read in initData.
		intent.putExtra("key_moneylogbean", (Parcelable) item);
		return intent;
	}

	TextView typeText;
	TextView timeText;
	TextView infoText;
	TextView moneyText;
	TextView remainText;

	
	@Override
	protected void initLayout() {
		setContentView(R.layout.moneylog_detail_activity);
	}

	@Override
	protected void initViews() {
		this.setTitleText("详情");
		this.setTitleButtons(true, true);
		typeText = (TextView) findViewById(R.id.transrecord_tv_type);
		timeText = (TextView) findViewById(R.id.transrecord_tv_time);
		infoText = (TextView) findViewById(R.id.transrecord_tv_info);
		moneyText = (TextView) findViewById(R.id.transrecord_tv_money);
		remainText = (TextView) findViewById(R.id.transrecord_tv_remain);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		MoneyLogItem item = this.getIntent().getParcelableExtra("key_moneylogbean");
		typeText.setText(item.getType());
		timeText.setText(item.getTime());
		infoText.setText(item.getRemark());
		// The remaining balance is formatted in KEEP2SPLIT style and suffixed with 元.
		remainText.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false,
				item.getRemain())
				+ "元");
		String moneyString = item.getMoney();
		// An empty amount leaves the money view as the layout set it.
		if (!StringUtil.isEmpty(moneyString)) {
			// Labels 解 and 冻 show the raw amount in gray. Other amounts are parsed and formatted:
			// negative is green, zero or positive is red, and only a positive value gets "+". For
			// example, "30" shows "+" and the formatted 30 in red, "-5" shows its formatted value
			// in green, and "0" is red with no prefix.
			if (!item.getLabel().equals("解") && !item.getLabel().equals("冻")) {
				double money = CommonUtil.toDouble(moneyString);
				moneyString = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false,
						money);
				moneyText.setTextColor(getColorById(money < 0 ? R.color.ui_343_green1
						: R.color.ui_350_redx1));
				if (money > 0) {
					moneyText.setText("+" + moneyString);
				} else {
					moneyText.setText("" + moneyString);
				}
			} else {
				moneyText.setTextColor(getColorById(R.color.ui_320_gray2));
				moneyText.setText(moneyString);
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
