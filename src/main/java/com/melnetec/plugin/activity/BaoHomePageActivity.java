/*
 * Shows the bao balance page from the gate model in the intent: the balance, yesterday's and total
 * earnings from the first share account, and a chart of the daily rates with the latest shown as a
 * percentage. Transfer-in and transfer-out open one transaction page with a flag, the record
 * buttons open the query page, and each passes the gate model and result receiver on. Leaving
 * reports a given-up payment to the receiver before the page finishes.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.WXBAmountEarnModle;
import com.melnetec.plugin.model.WXBEarnModel;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.ChartView;
import com.melnetec.plugin.views.UcfTitleView;

import java.util.ArrayList;

/**
 * 零钱宝首页：余额、昨日与累计收益、七日年化走势，进入转入、转出与记录查询。
 * extras：data 零钱宝网关（PayGateModel），key_receiver 回调。
 */
public class BaoHomePageActivity extends BaseActivity implements View.OnClickListener {

	PayGateModel mPayGate;
	ResultReceiver mCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_bao_home_page_activity"));
		// No null check: onCreate needs the data extra, and the code below reads its fields and
		// lists directly.
		mPayGate = (PayGateModel) getIntent().getSerializableExtra("data");
		mCallback = getIntent().getParcelableExtra("key_receiver");

		UcfTitleView titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		titleView.setTitle(ResourceUtils.getString(this, "up_title_wxb"));
		titleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setAmount("allmoney", mPayGate.wxbAccountBalance);
		// Earnings are filled in only when there is at least one share account; otherwise those
		// views keep their layout text.
		if (mPayGate.shareAccountInfos.size() > 0) {
			WXBAmountEarnModle account = mPayGate.shareAccountInfos.get(0);
			setAmount("yesterdayText", account.lastRevenue);
			setAmount("bao_all_earnings", account.totalRevenue);
		}
		// 七日年化：横轴为日期，最后一日的值显示在上方
		ArrayList<WXBEarnModel> rates = mPayGate.fundRateDetails;
		// An empty rate list leaves the chart and the headline rate untouched.
		if (rates.size() > 0) {
			String[] labels = new String[rates.size()];
			ArrayList<Float> values = new ArrayList<Float>();
			for (int i = 0; i < rates.size(); i++) {
				labels[i] = rates.get(i).revenueDate;
				// Each rate must parse as a float, e.g. "3.12" gives 3.12f; a non-numeric value
				// throws NumberFormatException here.
				values.add(Float.valueOf(rates.get(i).lastRevenue));
			}
			((TextView) findViewById(ResourceUtils.getViewId(this, "earn7"))).setText(rates.get(rates.size() - 1).lastRevenue + "%");
			ChartView chart = (ChartView) findViewById(ResourceUtils.getViewId(this, "chartView"));
			// labels and values share index order, so point i pairs date i with rate i; the 3 and
			// the color are passed on as they are.
			chart.setDate(labels, 3, values, Color.rgb(255, 114, 67));
		}

		findViewById(ResourceUtils.getViewId(this, "into_button")).setOnClickListener(this);
		findViewById(ResourceUtils.getViewId(this, "rollout_button")).setOnClickListener(this);
		findViewById(ResourceUtils.getViewId(this, "earnings")).setOnClickListener(this);
		findViewById(ResourceUtils.getViewId(this, "more_info")).setOnClickListener(this);
	}

	/**
	 * Formats with PayUtils.parseAmount in mode 1 and shows "0.00" when that yields null, so a
	 * missing amount never shows as null.
	 */
	private void setAmount(String viewName, String yuan) {
		String text = PayUtils.parseAmount(yuan, 1);
		((TextView) findViewById(ResourceUtils.getViewId(this, viewName))).setText(text == null ? "0.00" : text);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Ids are looked up by name on each click; both transfer buttons open one page and the
		// flag tells them apart, e.g. into_button sends transfer_in true.
		if (v.getId() == ResourceUtils.getViewId(this, "into_button") || v.getId() == ResourceUtils.getViewId(this, "rollout_button")) {
			intent = new Intent(this, BaoTransactionActivity.class);
			intent.putExtra("transfer_in", v.getId() == ResourceUtils.getViewId(this, "into_button"));
		} else {
			// 记录：0 转入，2 收益
			intent = new Intent(this, BaoQueryActivity.class);
			// Any other clicked view, including more_info, lands here and opens the query with
			// type 0.
			intent.putExtra("querrytype", v.getId() == ResourceUtils.getViewId(this, "earnings") ? 2 : 0);
		}
		// Both pages get the same gate model and receiver, so their results still reach the
		// original caller.
		intent.putExtra("data", mPayGate);
		intent.putExtra("key_receiver", mCallback);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The title's back arrow also routes here, so both ways out report through notifyGiveUpPay
		// before finishing.
		PayUtils.notifyGiveUpPay(mCallback, this);
		finish();
	}
}
