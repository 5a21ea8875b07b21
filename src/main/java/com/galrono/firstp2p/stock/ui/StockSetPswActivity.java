/*
 * Collects the trade and fund passwords in step 6 of 10 of account opening. initListeners attaches
 * four text watchers, a touch listener and a checkbox listener, each built with this activity.
 * updateSubmitState enables submit only when the required fields are six characters and each pair
 * matches. With the fund checkbox checked (the default), only the trade pair counts and the trade
 * password is sent as both values. Unchecked, the first pair is also required and is sent as the
 * fund password. Values are RSA-encrypted with RsaEncryptor before posting, and SetPswCallback
 * handles the reply.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockSetPswActivity extends StockBaseActivity.StockOpenAccountBaseActivity {
	TextView titleText;
	EditText passwordEdit;
	EditText passwordConfirmEdit;
	EditText tradePasswordEdit;
	EditText tradePasswordConfirmEdit;
	LinearLayout fundLayout;
	CheckBox fundCheckBox;
	RelativeLayout bottomLayout;
	private RelativeLayout parentLayout;
	
	private AlphaAnimation alphaAnimation = null;
	
	// 供外部监听器调用淡入动画
	static void access$4800(StockSetPswActivity activity, View view, int i) {
		activity.fadeIn(view, i);
	}
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.stocksetpsw);
	}

	@Override
	protected void initViews() {
		StockUtils.setStepProgressWidth(this, 6);
		titleText = (TextView)findViewById(R.id.titleText);
		
		passwordEdit = (EditText)findViewById(R.id.psw);
		passwordConfirmEdit = (EditText)findViewById(R.id.pswconfirm);
		tradePasswordEdit = (EditText)findViewById(R.id.tradepsw);
		tradePasswordConfirmEdit = (EditText)findViewById(R.id.tradepswconfirm);
		fundLayout = (LinearLayout)findViewById(R.id.fundll);
		fundCheckBox = (CheckBox)findViewById(R.id.fxcheck);
		// The box starts checked and its row hidden, so by default only the trade pair affects
		// validation and submission.
		fundCheckBox.setChecked(true);
		fundLayout.setVisibility(View.GONE);
		titleText.setText("6/10");
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomrel);
		parentLayout = (RelativeLayout)findViewById(R.id.parent);
		
		// Submit starts disabled until updateSubmitState finds valid input.
		StockUtils.setBottomButtonState(false, bottomLayout, this);
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// Uses the first password field's window token to close any keyboard opened on entry.
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	}

	@Override
	protected void initListeners() {
		bottomLayout.setOnClickListener(this);
		parentLayout.setOnTouchListener(new SetPswTouchListener(this));
		fundCheckBox.setOnCheckedChangeListener(new SetPswCheckedListener(this));
		passwordEdit.addTextChangedListener(new PswInputWatcher(this));
		passwordConfirmEdit.addTextChangedListener(new PswConfirmWatcher(this));
		tradePasswordEdit.addTextChangedListener(new PswVerifyWatcher(this));
		tradePasswordConfirmEdit.addTextChangedListener(new PswReenterWatcher(this));
	}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
		case R.id.bottomrel:
			// peekDecorView returns null if the window's decor has not been created yet, so the
			// keyboard is only hidden when a view exists.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				inputmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			submitPassword();
			break;
		}
	}

	@Override
	protected void initData() {

	}

	private void submitPassword(){
		getLoadingHelper().showLoading(false);
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("stock-account/submit-passwd");
		requestVo.type = "post";
		requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
		requestVo.context = this;
		requestVo.obj = Object.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		// The confirmation fields are never sent; they only gate the submit button.
		requestVo.requestDataMap.put("tradePW", RsaEncryptor.encryptRsa(tradePasswordEdit.getText().toString()));
		// Checked: fundPW is the encrypted trade password, the same input as tradePW. Unchecked:
		// it is taken from the first password field.
		if(fundCheckBox.isChecked()){
			requestVo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(tradePasswordEdit.getText().toString()));
		} else {
			requestVo.requestDataMap.put("fundPW", RsaEncryptor.encryptRsa(passwordEdit.getText().toString()));
		}
		RequestDispatcher.dispatch(requestVo, new SetPswCallback(this,this), getRequestTag());
	}

	/**
	 * Example, checked: trade "123456" with confirm "123456" enables the button, while confirm
	 * "12345" fails the length test and disables it. Unchecked: the first password pair must also
	 * be six characters each and equal.
	 */
	public void updateSubmitState() {
		if(fundCheckBox.isChecked()){
			if(tradePasswordEdit.getText()==null
					||tradePasswordEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			}else if(tradePasswordConfirmEdit.getText()==null
					||tradePasswordConfirmEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			} else {
				if(tradePasswordEdit.getText().toString().equals(tradePasswordConfirmEdit.getText().toString())){
					StockUtils.setBottomButtonState(true, bottomLayout, this);
				} else {
					StockUtils.setBottomButtonState(false, bottomLayout, this);
				}
			}
		} else {
			if(tradePasswordEdit.getText()==null
					||tradePasswordEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			}else if(tradePasswordConfirmEdit.getText()==null
					||tradePasswordConfirmEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			}else if(passwordEdit.getText()==null
					||passwordEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			}else if(passwordConfirmEdit.getText()==null
					||passwordConfirmEdit.getText().toString().length()!=6){
				StockUtils.setBottomButtonState(false, bottomLayout, this);
			} else {
				// Both pairs must match; a mismatch in either one keeps the button disabled.
				if(passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString())
						&& tradePasswordEdit.getText().toString().equals(tradePasswordConfirmEdit.getText().toString())){
					StockUtils.setBottomButtonState(true, bottomLayout, this);
				} else {
					StockUtils.setBottomButtonState(false, bottomLayout, this);
				}
			}
		}
	}

	private AlphaAnimation fadeInAnimation = null;
	
	/**
	 * Does nothing for a null view or a negative duration; zero gives an instant fade. The
	 * previous animation is cancelled before a new one starts, because one field is shared across
	 * calls, so starting a fade on a second view cancels the first. setFillAfter keeps the view at
	 * full opacity once the fade ends.
	 */
	void fadeIn(View view, int fadeDuration){
		if(view == null || fadeDuration < 0){
			return;
		}
		if(fadeInAnimation != null){
			fadeInAnimation.cancel();
		}
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(fadeDuration);
		fadeInAnimation.setFillAfter(true);
		view.startAnimation(fadeInAnimation);
	}
}
