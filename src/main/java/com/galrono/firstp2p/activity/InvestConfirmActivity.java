/*
 * Confirms an investment in one listing. It reads the listing and its position id from the intent,
 * shows the listing, then loads its bid details from "deal/bid_confirm". The response sets the
 * remaining amount (maxMoneyText), the header fields, the account amount and the clickable
 * contract links. A coupon code is checked against "deal/coupon" when the coupon field loses
 * focus, and its amount is kept in couponRate, which calculateIncome adds to the shown account
 * amount. The confirm button posts the bid to "deal/bid" and opens CommonResultActivity with the
 * outcome. rechargeFlag links the recharge screen to a refresh in onResume.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.AppUtils;
import com.galrono.firstp2p.common.ServerConfig;
import com.galrono.firstp2p.constant.MoneyOptions;
import com.galrono.firstp2p.network.RequestCallBack;
import com.galrono.firstp2p.network.RequestSender;
import com.galrono.firstp2p.util.DialogUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.BidConfirmVo;
import com.galrono.firstp2p.vo.BidVo;
import com.galrono.firstp2p.vo.CouponVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

@SuppressWarnings("serial")
public class InvestConfirmActivity extends BaseActivity implements
		TextWatcher, View.OnFocusChangeListener {

	private LinearLayout titleLayout;
	private LinearLayout moneyLayout;
	private LinearLayout couponLayout;

	InvestListItem investItem;

	// 金额
	private Button confirmButton;
	private TextView rateText;
	private TextView periodLimitText;
	private TextView repaymentText;
	private TextView minMoneyText;
	TextView accountNumText;
	EditText investEdit;
	private TextView rechargeText;
	/**
	 * Sizes moneyOptions. MoneyOptions.TEXT_IDS must have at least this many entries, or initViews
	 * fails with an index error.
	 */
	private final int MONEY_OPTION_COUNT = 5;
	private String[] moneyOptions = new String[5];
	String yuanUnit;

	// 优惠券
	private Button useCouponButton;
	EditText couponEdit;
	TextView couponWrongText;
	TextView couponVerify1Text;
	TextView couponVerify2Text;
	public ImageView markImage;
	public TextView allInvestText;
	public TextView incomeText;
	public TextView howToGetText;
	public TextView titleText;
	public TextView yearRateText;
	public TextView periodText;
	public TextView contractText;

	private String positionId;
	InputMethodManager inputMethodManager;

	/**
	 * Holds the "remain" value from the latest bid-confirm response. It is null until the first
	 * response arrives, and it feeds both the fill-all button and the account amount after coupon
	 * checks.
	 */
	public String maxMoneyText;

	public BidConfirmVo bidConfirmVo;
	/**
	 * Set when the recharge screen is opened so that onResume refreshes once. requestBidConfirm
	 * and any edit of the amount field clear it.
	 */
	public boolean rechargeFlag = false;
	CouponVo couponVo;
	public int selectedIndex = 0;

	/**
	 * Makes the "investchangemoney" analytics event fire only on the first edit of the amount.
	 */
	private boolean firstTextChange = true;

	private int darkPinkColor;

	/**
	 * The coupon amount added on top of the remaining amount by calculateIncome. It starts at 0
	 * and changes only through setCouponRate.
	 */
	float couponRate = 0;

	@Override
	protected void setLayout() {
		// investItem and positionId are read here, before initViews; showInvestItem relies on
		// investItem and every request relies on positionId.
		Intent intent = getIntent();
		if (intent != null) {
			investItem = (InvestListItem) intent
					.getSerializableExtra("investitem");
			// 标的id
			positionId = intent
					.getStringExtra("position");
		}
		setContentView(R.layout.invest_confirm_activity_new);
		darkPinkColor = getResources().getColor(R.color.darkpink);
	}

	@Override
	protected void initViews() {
		// Fills the five option labels by resource id, in the order of MoneyOptions.TEXT_IDS.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		for (int i = 0; i < MONEY_OPTION_COUNT; i++) {
			moneyOptions[i] = getString(MoneyOptions.TEXT_IDS[i]);
		}
		yuanUnit = getString(R.string.yuan);
		initTitleBar(true, true);
		setTitleText(getString(R.string.invest_confirm));
		rateText = (TextView) findViewById(R.id.invest_confirm_rate);
		periodLimitText = (TextView) findViewById(R.id.invest_confirm_period);
		repaymentText = (TextView) findViewById(R.id.invest_confirm_repayment);
		minMoneyText = (TextView) findViewById(R.id.invest_confirm_minmoney);
		accountNumText = (TextView) findViewById(R.id.invest_confirm_accountnum);
		couponEdit = (EditText) findViewById(R.id.invest_confirm_right_coupon_text);
		investEdit = (EditText) findViewById(R.id.invest_confirm_editnum);
		useCouponButton = (Button) findViewById(R.id.use_coupon_button);
		confirmButton = (Button) findViewById(R.id.invest_confirm_button);
		couponWrongText = (TextView) findViewById(R.id.invest_confirm_coupon_wrong);
		couponVerify1Text = (TextView) findViewById(R.id.invest_confirm_coupon_verify1);
		couponVerify2Text = (TextView) findViewById(R.id.invest_confirm_coupon_verify2);
		rechargeText = (TextView) findViewById(R.id.invest_confirm_tv_recharge);
		// 可回收资金和输入的边编辑的相关操作
		investEdit.setOnFocusChangeListener(this);
		// addTextChangedListener stacks watchers, so this activity's onTextChanged keeps running
		// next to the watchers added further down.
		investEdit.addTextChangedListener(this);

		titleLayout = (LinearLayout) findViewById(R.id.invest_confirm_layout_title);
		moneyLayout = (LinearLayout) findViewById(R.id.invest_confirm_layout_input_money);
		couponLayout = (LinearLayout) findViewById(R.id.invest_confirm_layout_input_coupon_right);
		contractText = (TextView) findViewById(R.id.contract_list);
		markImage = (ImageView) findViewById(R.id.image_mark);
		allInvestText = (TextView) findViewById(R.id.all_invest_text);
		incomeText = (TextView) findViewById(R.id.invest_income);
		howToGetText = (TextView) findViewById(R.id.invest_confirm_howtogetno);
		titleText = (TextView) findViewById(R.id.title);
		yearRateText = (TextView) findViewById(R.id.year_rate);
		periodText = (TextView) findViewById(R.id.period);
		// Shows the listing passed in the intent at once, before the bid-confirm response replaces
		// those fields.
		showInvestItem();
		// A view keeps only one focus listener, so from here on AnOnFocuse handles focus loss on
		// the amount field.
		investEdit
				.setOnFocusChangeListener(new InvestConfirmActivity.AnOnFocuse());

		investEdit
				.addTextChangedListener(new InvestConfirmActivity.TextListener());

		couponEdit
				.setOnFocusChangeListener(new InvestConfirmActivity.CouponEditOnFocuse());

		investEdit
				.addTextChangedListener(new InvestConfirmActivity.XingTextWatcher());
	}

	private void showInvestItem() {

		// Without a listing extra, the fields stay empty until applyBidConfirm fills them.
		if (investItem != null) {
			minMoneyText.setText(investItem.getAvaliable() + "元");
			showItemDetails();
		}
	}

	private void showItemDetails() {
		// The base rate must parse as a float or this throws. The extra rate counts only when
		// StringUtil accepts it as numeric and it is above zero; for example, base 8.5 plus extra
		// 1.2 shows 9.7 in the KEEP2 format with "%".
		float baseRate = Float.parseFloat(investItem.getIncome_base_rate());
		float extRate = 0;
		if (StringUtil.isNumeric(investItem.getIncome_ext_rate())) {
			extRate = Float.parseFloat(investItem.getIncome_ext_rate());
		}
		float rateNum = baseRate;

		if (extRate > 0) {
			rateNum = baseRate + extRate;
		}
		DecimalFormat decimalFormat = AppUtils.getDecimalFormat(AppUtils.FormatType.KEEP2);

		yearRateText.setText(decimalFormat.format(rateNum) + "%");
		titleText.setText(investItem.getTitle());
		periodText.setText(investItem.getTimelimit());

	}

	@Override
	protected void bindListeners() {
		useCouponButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		allInvestText.setOnClickListener(this);
		howToGetText.setOnClickListener(this);
		bindLayoutClick(titleLayout);
		bindLayoutClick(moneyLayout);
		// An expired session simply closes the screen.
		setSessionExpiredListener(new RootActivity.SessionExpiredListener() {
			@Override
			public void onSessionExpired() {
				finish();
			}
		});
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.invest_confirm_tv_recharge:
			// The flag makes onResume send a "Recharge_Y" refresh on return. Request code 116 is
			// used, though no result handler appears here.
			rechargeFlag = true;
			Intent intent = new Intent(getContext(), RechargeActivity.class);
			startActivityForResult(intent, 116);
			break;
		case R.id.all_invest_text:
			// Fills the field with the last known remaining amount and re-requests confirmation
			// with that amount sent as "money".
			investEdit.setText(maxMoneyText);
			requestBidConfirm("Refresh");
			break;
		case R.id.use_coupon_button:
			MobclickAgent.onEvent(InvestConfirmActivity.this, "investusecoupon");
			// Reveals the coupon input and hides the button so the choice is not offered twice.
			couponLayout.setVisibility(View.VISIBLE);
			useCouponButton.setVisibility(View.INVISIBLE);
			break;
		case R.id.invest_confirm_howtogetno:
			Intent webIntent = new Intent(InvestConfirmActivity.this,
					WebViewActivity.class);
			String s = getString(R.string.howtoget_invitenoo);
			String s1 = ServerConfig.getBaseUrl().concat("help/coupon/");
			webIntent.putExtra("title", s);
			webIntent.putExtra("url", s1);
			startActivity(webIntent);
			break;
		case R.id.invest_confirm_button:
			submitBid();
			break;
		}
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		Serializable serializable = intent
				.getSerializableExtra("codevo");
		// A coupon passed in by the caller pre-fills the coupon area. A bound coupon can't be
		// edited.
		if (serializable != null) {
			couponVo = (CouponVo) serializable;
		}
		if (null != couponVo
				&& !StringUtil.isEmpty(couponVo.getCoupon())) {

			if (couponVo.isIs_binded()) {
				couponEdit.setEnabled(false);
			} else {
				couponEdit.setEnabled(true);
			}
			couponLayout.setVisibility(View.VISIBLE);
			markImage.setVisibility(View.VISIBLE);
			useCouponButton.setVisibility(View.INVISIBLE);
			howToGetText.setVisibility(View.GONE);
			showCouponInfo(couponVo);
			// Setting the text does not call requestCoupon, which runs only when the coupon field
			// loses focus, so couponRate stays at its earlier value until then.
			couponEdit.setText(couponVo.getCoupon());
		}
		// The first confirmation request sends no "money" field.
		requestBidConfirm("Recharge_N");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// refresh after returning from recharge
		if (rechargeFlag) {
			requestBidConfirm("Recharge_Y");
		}
	}

	@SuppressWarnings("unchecked")
	final void requestBidConfirm(String isOpenRecharge) {
		DialogUtil.showLoading((RootActivity) this, null);
		// Clearing the flag here stops the next onResume from sending a second refresh.
		rechargeFlag = false;
		RequestVo request = new RequestVo();
		request.setRequestUrl("deal/bid_confirm");
		request.requestDataMap = new HashMap<String, String>();
		request.requestDataMap.put("id", positionId);
		// "money" is sent only when the argument is a suffix of "Refresh", as the "Refresh" calls
		// are. An empty field then sends "0". "Recharge_N" and "Recharge_Y" send only the id.
		if ("Refresh".endsWith(isOpenRecharge)) {
			if (!StringUtil.isEmpty(investEdit.getText()
					.toString())) {
				String investInput = investEdit
						.getText().toString();
				request.requestDataMap.put("money", investInput);
			} else {
				request.requestDataMap.put("money", "0");
			}
		}
		request.type = "post";
		request.context = this;
		request.obj = BidConfirmVo.class;
		RequestSender.send(request,
				new RequestCallBack(this, isOpenRecharge) {
					@Override
					public void onFailure(HttpException error, String errorMsg) {
						super.onFailure(error, errorMsg);
						Intent intent = getIntent();
						intent.putExtra("error", errorMsg);
						// Any failure closes the screen with the message in the "error" extra.
						// This one message picks RESULT_FIRST_USER, and every other message picks
						// RESULT_CANCELED.
						if ("投资标不存在".equals(errorMsg)) {
							InvestConfirmActivity.this.setResult(
									RESULT_FIRST_USER, intent);
						} else {
							InvestConfirmActivity.this.setResult(
									RESULT_CANCELED, intent);
						}
						InvestConfirmActivity.this.finish();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> rsp) {
						BidConfirmVo bidConfirmVo = (BidConfirmVo) rsp.result;
						InvestConfirmActivity.this.bidConfirmVo = bidConfirmVo;
						// Saved before applyBidConfirm, which needs the same remain value for the
						// account amount.
						maxMoneyText = bidConfirmVo.getRemain();
						applyBidConfirm(bidConfirmVo);
					}
				}, getRequestTag());
	}

	public void showExpectedIncome(String sb) {
		SpannableString spannableString = null;
		// A value of exactly "0" shows only the label.
		if ("0".equals(sb)) {
			spannableString = new SpannableString("预计收益：" );
		} else {
			spannableString = new SpannableString("预计收益：" + sb
					+ "元");
			ForegroundColorSpan numSpan = new ForegroundColorSpan(darkPinkColor);
			// The label is 5 characters long, so for "12.50" the span runs from 5 to 11 and covers
			// the number and the trailing yuan character.
			int start = "预计收益：".length();
			int end = start + sb.length() + 1;
			spannableString.setSpan(numSpan, start,
					end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		incomeText.setVisibility(View.VISIBLE);
		incomeText.setText(spannableString);
	}

	private void applyBidConfirm(BidConfirmVo bidConfirmVo) {

		yearRateText.setText(bidConfirmVo.getRate() + "%");
		titleText.setText(bidConfirmVo.getTitle());
		periodText.setText(bidConfirmVo.getTimelimit());

		String periodLimit = bidConfirmVo.getTimelimit();
		periodLimitText.setText(periodLimit);

		repaymentText.setText(bidConfirmVo.getRepayment());

		String avaliable = bidConfirmVo.getAvaliable();
		minMoneyText.setText(avaliable + "元");

		investEdit.setHint(bidConfirmVo.getMini() + "元起投");

		// Shows remain plus couponRate. For example, "1000" with a coupon of 5 shows 1005 in the
		// KEEP2SPLIT format, followed by the yuan unit.
		accountNumText.setText(calculateIncome(bidConfirmVo.getRemain())
				+ yuanUnit);

		// The prefix resets the text only when there are contracts. Each contract then appends a
		// clickable 《name》 span, and LinkMovementMethod lets those spans receive taps.
		if (bidConfirmVo.getContract().size() > 0) {
			contractText.setText("我同意  ");
		}
		for (int i = 0; i < bidConfirmVo.getContract().size(); i++) {
			String tit = "《"
					+ bidConfirmVo.getContract().get(i)
							.getName() + "》";
			String url = bidConfirmVo.getContract()
					.get(i).getUrl();
			SpannableString foo = new SpannableString(tit);
			foo.setSpan(new ContractClickableSpan(tit, url), 0, tit.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			contractText.append(foo);
			/** 使用setMovementMethod()响应点击事件 */
			contractText.setMovementMethod(new LinkMovementMethod());
		}
	}

	private class ContractClickableSpan extends ClickableSpan {
		String title, url;

		public ContractClickableSpan(String tit, String url) {
			title = tit;
			this.url = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.parseColor("#5ca9e4"));
			ds.setAlpha(200);
		}

		@Override
		public void onClick(View widget) {
			// 去掉点击时的背景色
			Selection.removeSelection((Spannable) ((TextView) widget).getText());
			// Opens the contract in WebViewActivity, with the URL passed through
			// AppUtils.buildWebUrl using "P2P".
			Intent intent = new Intent(InvestConfirmActivity.this,
					WebViewActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url",
					AppUtils.buildWebUrl(url, "P2P"));
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true with no items added, so the menu is empty.
		return true;
	}

	@SuppressWarnings("unchecked")
	final void requestCoupon(String c) {
		RequestVo request = new RequestVo();
		request.setRequestUrl("deal/coupon");
		request.requestDataMap = new HashMap<String, String>();
		// Sends the typed code as "id" and the listing position as "pid".
		request.requestDataMap.put("id", c);
		request.requestDataMap.put("pid", positionId);
		request.type = "post";
		request.context = this;
		request.obj = CouponVo.class;

		RequestSender.send(request,
				new RequestCallBack(this) {
					@Override
					public void onFailure(HttpException error, String s) {
						super.onFailure(error, s);
						// A rejected code clears the coupon, hides the validity lines and passes
						// "0.0" to setCouponRate. It then starts a fresh confirmation and shows
						// the server message.
						couponVo = null;
						couponVerify1Text.setVisibility(View.GONE);
						couponVerify2Text.setVisibility(View.GONE);
						setCouponRate("0.0");
						requestBidConfirm("Refresh");
						couponWrongText.setText(s);
						couponWrongText.setVisibility(View.VISIBLE);
						incomeText.setVisibility(View.INVISIBLE);
						// This runs right after the asynchronous refresh is sent, so it still uses
						// the previous maxMoneyText.
						accountNumText.setText(calculateIncome(maxMoneyText)
								+ yuanUnit);
					}

					@Override
					public void onSuccess(ResponseInfo<Object> rsp) {
						CouponVo codeVo = (CouponVo) rsp.result;
						couponVo = codeVo;
						showCouponInfo(codeVo);
						// Sets the coupon amount before recomputing, so the account amount shows
						// remain plus the new coupon.
						setCouponRate(codeVo.getCoupon_amount());
						accountNumText.setText(calculateIncome(maxMoneyText)
								+ yuanUnit);
					}
				}, getRequestTag());
	}

	final String calculateIncome(String remain) {
		// A negative coupon amount is clamped to zero before it is added.
		if (couponRate < 0) {
			couponRate = 0;
		}
		// remain is parsed through AppUtils.parseDouble, and the sum is formatted with the
		// KEEP2SPLIT pattern.
		double amount = AppUtils.parseDouble(remain) + couponRate;
		return AppUtils.getDecimalFormat(AppUtils.FormatType.KEEP2SPLIT).format(amount);
	}

	final void setCouponRate(String couponAmount) {
		// Empty or non-numeric input leaves couponRate as it was.
		if ((!StringUtil.isEmpty(couponAmount))
				&& StringUtil.isNumeric(couponAmount)) {
			couponRate = Float.parseFloat(couponAmount);
		}
	}

	private void showCouponInfo(CouponVo couponVo1) {
		// The validity line reads "period_validity" + begin + "to" + end, and any earlier error
		// text is hidden.
		String s = getString(R.string.period_validity)
				+ couponVo1.getValid_begin() + getString(R.string.to)
				+ couponVo1.getValid_end();
		couponVerify1Text.setVisibility(View.VISIBLE);
		couponVerify2Text.setVisibility(View.VISIBLE);
		couponVerify1Text.setText(s);
		couponVerify2Text.setText(couponVo1.getRemark());
		couponWrongText.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	private void submitBid() {
		MobclickAgent.onEvent(InvestConfirmActivity.this, "investagreeinvest");
		Editable text = investEdit.getEditableText();
		final String money = text.toString();
		// Only emptiness is checked here. Range and format checks are left to the server response.
		if (TextUtils.isEmpty(money)) {
			showToast(getString(R.string.input_invest_num));
			return;
		}

		DialogUtil.showLoading((RootActivity) this, null);
		String number = couponEdit.getText().toString();
		RequestVo request = new RequestVo();
		request.setRequestUrl("deal/bid");
		request.requestDataMap = new HashMap<String, String>();
		request.requestDataMap.put("id", positionId);
		request.requestDataMap.put("money", money);
		// Fixed values are sent with every bid, and "coupon" is added only when the field is not
		// empty.
		request.requestDataMap.put("source_type", "4");
		request.requestDataMap.put("use_bonus", "1");
		if (!TextUtils.isEmpty(number)) {

			request.requestDataMap.put("coupon", number);
		}
		request.type = "post";
		request.context = this;
		request.obj = BidVo.class;

		RequestSender.send(request,
				new RequestCallBack(this, money) {
					@Override
					public void onFailure(HttpException error, String errorMsg) {
						super.onFailure(error, errorMsg);

						// Any message other than the maximum-amount one goes to
						// CommonResultActivity as "error". The maximum-amount message only closes
						// this screen.
						if (!"投资金额不能大于最大可投额！".equals(errorMsg)) {
							Intent intent = new Intent(
									InvestConfirmActivity.this, CommonResultActivity.class);
							intent.putExtra("error", errorMsg);
							startActivity(intent);
							InvestConfirmActivity.this.finish();
							return;
						} else {
							InvestConfirmActivity.this.finish();
						}
					}

					@Override
					public void onSuccess(ResponseInfo<Object> rsp) {
						// On success the result screen gets the submitted amount as "money".
						Intent intent = new Intent(
								InvestConfirmActivity.this, CommonResultActivity.class);
						intent.putExtra("money", money);
						startActivity(intent);
						InvestConfirmActivity.this.finish();
					}
				}, getRequestTag());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Counts only the first change of this activity's lifetime.
		if (firstTextChange) {
			MobclickAgent.onEvent(InvestConfirmActivity.this, "investchangemoney");
			firstTextChange = false;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == R.id.invest_confirm_editnum && !hasFocus) {
			checkInputMoney();
		}
	}

	private void checkInputMoney() {
		// 收起软件盘
		inputMethodManager.hideSoftInputFromWindow(investEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// 数据校验
		Editable text = investEdit.getEditableText();
		String money = text.toString();
		if (TextUtils.isEmpty(money)) {
			showToast(getString(R.string.input_invest_num));
			return;
		}

		try {
			// The amount is reformatted in the default locale, with grouping commas stripped,
			// before being passed to requestBidConfirm. In a locale that groups with commas,
			// 12345.6 becomes "12,345.6" and is passed as "12345.6". The default formatter keeps
			// at most three decimals.
			double d = Double.parseDouble(money);
			requestBidConfirm(NumberFormat.getInstance().format(d)
					.replace(",", ""));
		} catch (NumberFormatException e) {
			showToast(getString(R.string.input_right_invest_num));
		}
	}

	final class AnOnFocuse implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v.getId() == R.id.invest_confirm_editnum && !hasFocus) {
				// Runs on focus loss: it hides the keyboard, then reports an empty amount or sends
				// the parsed value the same way as checkInputMoney.
				investEdit.clearFocus();
				// 收起软件盘
				inputMethodManager.hideSoftInputFromWindow(
						investEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// 数据校验

				Editable text = investEdit.getEditableText();
				String money = text.toString();

				if (TextUtils.isEmpty(money)) {

					showToast(getString(R.string.input_invest_num));
					return;
				}

				try {
					double d = Double.parseDouble(money);
					requestBidConfirm(NumberFormat.getInstance().format(d)
							.replace(",", ""));
				} catch (NumberFormatException e) {
					showToast(getString(R.string.input_right_invest_num));
				}

			}
		}

	}

	private final class TextListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Any edit of the amount cancels a pending recharge refresh.
			rechargeFlag = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	private final class CouponEditOnFocuse implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v.getId() == R.id.invest_confirm_right_coupon_text && !hasFocus) {
				couponEdit.clearFocus();
				// 收起软件盘
				inputMethodManager.hideSoftInputFromWindow(
						couponEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// The code is checked every time the coupon field loses focus, even when it is
				// empty.
				String couponString = couponEdit.getEditableText().toString();
				requestCoupon(couponString);
			}
		}

	}

	private final class XingTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s1) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	/**
	 * Tapping the amount row moves focus into the amount field. The title row has no action.
	 */
	private void bindLayoutClick(View layout) {
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				switch (id) {
				case R.id.invest_confirm_layout_title:
					break;
				case R.id.invest_confirm_layout_input_money:
					investEdit.requestFocus();
					break;
				}
			}
		});
	}
}
