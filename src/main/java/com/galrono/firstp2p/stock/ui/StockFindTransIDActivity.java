/*
 * Shows a user name and stock account id taken from intent extras, and offers a button that sends
 * the id back to StockLoginActivity and then closes the screen. initData fills in the fields,
 * builds a tip line whose trailing phrase is colored and clickable, and sets the title and a
 * right-hand call image. Clicks arrive in onClickEvent, which tells them apart by view id.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockBaseActivity;

public class StockFindTransIDActivity extends StockBaseActivity {
	TextView nameView, stockIdView, tipsView;
	Button useButton;

	@Override
	protected void setLayout() {
		setContentView(R.layout.stock_findtransid_activity);
	}

	@Override
	protected void bindViews() {
		nameView = (TextView) findViewById(R.id.findtransid_tv_name);
		stockIdView = (TextView) findViewById(R.id.findtransid_tv_id);
		tipsView = (TextView) findViewById(R.id.findtransid_tv_findpwdtips);
		useButton = (Button) findViewById(R.id.findtransid_btn_usestockid);
	}

	@Override
	protected void initListeners() {
		useButton.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_other:
			showCallDialog();
			break;
		case R.id.findtransid_btn_usestockid:
			// Sends the displayed id as the only argument of callback 13 to StockLoginActivity,
			// then finishes.
			CommonUtil.invokeCallBack(StockLoginActivity.class, 13, new Object[]{stockIdView.getText().toString()});
			finish();
			break;
		default:
			break;
		}
	}

	private void fillIntentData() {
		Intent intent = getIntent();
		nameView.setText(intent.getStringExtra("STOCK_ACCOUNT_SERVICE_USER_NAME"));
		stockIdView.setText(intent.getStringExtra("STOCK_ACCOUNT_SERVICE_STOCK_ID"));
	}

	@Override
	protected void initData() {
		fillIntentData();
		setupTipsText();
		setTitleText("证券");
		setRightImage(R.drawable.stockcall);
	}

	private void setupTipsText() {
		SpannableString allText = new SpannableString(getString(R.string.stock_findstocktranspwdtips) + "详询客服");
		// The start offset is the total length minus the suffix length, so both spans cover only
		// the appended four-character phrase; setForegroundColor takes a start and a length, while
		// setSpan takes a start and an end.
		SpannableString supText = CommonUtil.setForegroundColor(allText, allText.length() - "详询客服".length(), "详询客服".length(), resolveColor(R.color.stock_open_progress_blue));
		supText.setSpan(new FindTransIdClickListener(this), allText.length() - "详询客服".length(), allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsView.setText(supText);
		// LinkMovementMethod is what makes the clickable span respond to taps.
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
