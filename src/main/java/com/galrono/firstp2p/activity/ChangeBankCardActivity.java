/*
 * Collects a new debit card number and a bank chosen on a search screen, then posts both to
 * user/modifyBank to replace the user's card. initViews looks up the views and bindListeners
 * attaches the click, focus, text and agreement listeners. loadData fills in the user's name,
 * masked ID number, agreement text and the custom keyboard grid. bankId and bankName start empty
 * and are filled by onActivityResult for request code 1002. Together with the card number field
 * they decide, through updateSubmitState, whether submit is enabled. The keyboard panel opens when
 * the card field is clicked and is closed by the back key.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.KeyboardAdapter;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.ChangeBankCardVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 变更银行卡页面 将原有的银行卡更换为新的银行卡 包含变更银行卡的逻辑
 */
public class ChangeBankCardActivity extends BaseActivity {

	LinearLayout submitLayout;

	LinearLayout bankNameLayout;

	TextView bankNameText;

	TextView agreeText;

	TextView nameText;

	EditText bankNoEdit;

	TextView idNoText;

	ScrollView scrollContent;

	CheckBox agreeCheckBox;

	TextView tipsText;

	// 银行ID
	String bankId;
	// 银行名称
	String bankName = "";

	private GridView keyboardGrid;
	LinearLayout softKeyboardLayout;
	View placeholderView;
	/**
	 * This listener is built when the activity object is constructed, before initViews has looked
	 * up any view.
	 */
	View.OnFocusChangeListener focusListener = new ChangeCardFocusListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.changebankcard_activity);
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.authenfinish_changebankcard));
		showHeaderButtons(true, true);

		submitLayout = (LinearLayout) findViewById(R.id.changebankcard_lin_submit);
		bankNameLayout = (LinearLayout) findViewById(R.id.changebankcard_lin_bankname);
		bankNoEdit = (EditText) findViewById(R.id.changebankcard_edit_bankno);
		bankNameText = (TextView) findViewById(R.id.changebankcard_tv_bankname);
		nameText = (TextView) findViewById(R.id.changebankcard_tv_name);
		idNoText = (TextView) findViewById(R.id.changebankcard_tv_idno);
		scrollContent = (ScrollView) findViewById(R.id.changebankcard_scroll_content);
		placeholderView = findViewById(R.id.changebankcard_v_placehold);
		agreeCheckBox = (CheckBox) findViewById(R.id.changebankcard_cb_agree);
		agreeText = (TextView) findViewById(R.id.changebankcard_tv_agree);
		tipsText = (TextView) findViewById(R.id.changebankcard_tv_tips);

		softKeyboardLayout = (LinearLayout) findViewById(R.id.layout_softkeyboard);
		keyboardGrid = (GridView) findViewById(R.id.gridview_softkeyboard);
	}

	@Override
	protected void bindListeners() {
		submitLayout.setOnClickListener(this);
		bankNameLayout.setOnClickListener(this);
		agreeText.setOnClickListener(this);
		bankNoEdit.setOnClickListener(this);
		agreeCheckBox
				.setOnCheckedChangeListener(new ChangeCardAgreementListener(
						this));
		bankNoEdit.setOnFocusChangeListener(focusListener);
		bankNoEdit.addTextChangedListener(new BankNoTextWatcher(this));
	}

	@Override
	protected void onClickEvent(View view) {
		String bankNo;
		switch (view.getId()) {
		case R.id.changebankcard_lin_bankname:// 选择银行
			// 1002 is the only request code onActivityResult accepts when it reads the chosen
			// bank.
			startActivityForResult(new Intent(this,
					SearchBankNameActivity.class), 1002);
			break;
		case R.id.changebankcard_lin_submit:// 提交审核
			// The checks run in order: an empty card number is reported before a missing bank.
			// Either one stops the click before any request is sent, even if the layout was still
			// clickable.
			bankNo = bankNoEdit.getText().toString();
			if (StringUtil.isEmpty(bankNo)) {
				showToast("请输入银行卡号");
				break;
			}
			if (StringUtil.isEmpty(bankId)) {
				showToast("您还没有选择所属银行");
				break;
			}
			submitBankCard(bankNo);
			break;
		case R.id.changebankcard_edit_bankno:
			setSoftKeyboardVisible(true);
			break;
		case R.id.changebankcard_tv_agree:// 打开用户协议
			Intent intent = new Intent(getContext(), WebViewActivity.class);
			intent.putExtra("title",
					getString(R.string.user_agreement));
			intent.putExtra("url",
					"https://pay.example/mobilepay-p2p/zjtgProtocol.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	void setSoftKeyboardVisible(boolean isVisible) {
		// The panel is changed, and the adjustment posted, only when the visibility really
		// differs. Repeated clicks on the card field therefore queue no extra work.
		int visibility = isVisible ? View.VISIBLE : View.GONE;
		if (visibility != softKeyboardLayout.getVisibility()) {
			softKeyboardLayout.setVisibility(visibility);
			// Posting to the panel runs LayoutAdjustRunnable later on the UI thread, after the
			// visibility change has been applied.
			softKeyboardLayout.post(new LayoutAdjustRunnable(this));
		}
	}

	private void initKeyboard() {
		keyboardGrid.setAdapter(new KeyboardAdapter(this));
		// A transparent selector means a pressed key draws no default highlight.
		keyboardGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		keyboardGrid.setOnItemClickListener(new KeyboardItemClickListener(this));
	}

	@Override
	protected void loadData() {
		CommonUtil.trackEvent(getActivity(), "changebankcard");

		// 设置提示文字
		tipsText.setText(CommonUtil
				.getFormattedStringRes(R.string.authentication_hintmessage));
		// 设置协议文字样式
		String agreeStr = getString(R.string.bindcardagree);
		// The color span runs from index 2 to length - 2. For a 10-character string that is 2 to
		// 8, so the first two and last two characters keep the plain color. Strings of two
		// characters or fewer skip styling and keep the text set in the layout.
		if (agreeStr.length() > 2) {
			agreeText.setText(CommonUtil.setColorSpan(
					CommonUtil.toSpannable(getString(R.string.bindcardagree)), 2,
					agreeStr.length() - 2, getColorById(R.color.new_bg)));
		}
		nameText.setText(UserInfoUtil.getUserinfo().getTruename());
		idNoText.setText(StringUtil.maskMiddle(UserInfoUtil.getUserinfo()
				.getIdno(), 2, 2, "*"));
		SearchBankNameActivity.resetSelectedId();

		// 默认提交按钮不可用
		updateSubmitState();

		initKeyboard();

		updateBankNameLabel();
	}

	/**
	 * 提交按钮是否可以按下
	 */
	final void updateSubmitState() {
		// Submit is enabled only when the card field has at least one character and a bank has
		// been chosen. onActivityResult calls this again after a pick.
		if (bankNoEdit.getText().toString().length() > 0
				&& !StringUtil.isEmpty(bankId)) {
			submitLayout.setEnabled(true);
		} else {
			submitLayout.setEnabled(false);
		}
	}

	/** 提交审核 */
	private void submitBankCard(String bankNo) {
		// The loading dialog is shown before dispatch; this method never hides it.
		getLoadingDialog().showLoading();
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("user/modifyBank");
		// Unlike loadAccountSummary, this request sets FLAG_P2P and sends the card number and bank
		// id as post parameters. The reply is parsed as ChangeBankCardVo.
		vo.flag = RequestVo.FLAG_P2P;
		vo.requestDataMap = new HashMap<String, String>();
		vo.requestDataMap.put("bankcard", bankNo);
		vo.requestDataMap.put("bank_id", bankId);
		vo.type = "post";
		vo.context = getActivity();
		vo.obj = ChangeBankCardVo.class;
		RequestDispatcher.dispatch(vo,
				new ChangeBankCardResponseCallback(this, getActivity()),
				getActivity().getRequestTag());

	}

	/**
	 * 获取账户信息
	 * */
	public void loadAccountSummary() {
		RequestVo vo = new RequestVo();
		// Posts to account/summary with no parameters and parses the reply as AccountVo. It is
		// tagged with this activity's request tag.
		vo.setRequestUrl("account/summary");
		vo.type = "post";
		vo.context = this;
		vo.obj = AccountVo.class;
		RequestDispatcher.dispatch(vo,
				new AccountInfoResponseCallback(this, this),
				getRequestTag());
	}

	private void updateBankNameLabel() {
		bankNameText.setText("借记卡所属银行  " + bankName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with other codes, a failed status or no intent leave the earlier bank choice
		// unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == 1002
				&& data != null) {
			// Both values replace any earlier choice. The label and the submit state are refreshed
			// at once so they match the new bank.
			bankId = data.getStringExtra("key_searchareaid");
			bankName = data.getStringExtra("key_searchareaname");
			updateBankNameLabel();
			updateSubmitState();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the keyboard panel is showing, back only closes it and consumes the event. Only a
		// later press reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& softKeyboardLayout.getVisibility() == View.VISIBLE) {
			setSoftKeyboardVisible(false);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
