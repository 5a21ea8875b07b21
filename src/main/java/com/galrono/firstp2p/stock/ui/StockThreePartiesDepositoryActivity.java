/*
 * Binds a bank card to the stock account as step 7 of 10 of the account-opening flow. It pre-fills
 * the bank list and any saved card and bank from the controller's bank info response, and the user
 * can pick another bank, read its contract, tick the agreement and enter a card number and
 * password. The fields selected, depositoryAvailable and pswRequired are shared by loading, the
 * chooser result and updateSubmitState, which enables the bottom button. Pressing the button
 * either signs the contract content and sends the detached signature, or, when the step skips
 * signing, posts the bank info to the edit or submit endpoint chosen by editMode.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockBankInfoItem;
import com.galrono.firstp2p.stock.bean.StockBankInfoUserData;
import com.galrono.firstp2p.stock.bean.StockOpenProgressResponse;
import com.galrono.firstp2p.stock.sign.CertRequests;
import com.galrono.firstp2p.stock.sign.SecurityProvider;
import com.galrono.firstp2p.stock.util.DialogManager;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.RsaEncryptor;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

public class StockThreePartiesDepositoryActivity extends StockBaseActivity.StockOpenAccountBaseActivity {

	/**
	 * 银行列表
	 */
	private List<StockBankInfoItem> list = null;
	/**
	 * Index into list of the chosen bank, or -1 when none is chosen; every path that reads
	 * list.get(selected) checks it first.
	 */
	private int selected = -1;
	private LinearLayout hasBankInfoLayout;
	private RelativeLayout changeBankLayout;
	/**
	 * 银行名称文字
	 */
	private TextView bankNameText;

	private TextView pswLabel;
	
	private RelativeLayout bottomLayout;
	
	SecurityProvider bankManager;
	
	private LinearLayout hasPswLayout,noPasswordLayout;
	
	private LinearLayout bankReadLayout;
	
	private  RelativeLayout fxRelLayout;
	
	private RelativeLayout xyLayout;
	
	private CheckBox fxCheckBox;
	
	EditText bankNumberEdit;
	
	private EditText pswEdit;
	/**
	 * 当前协议文字
	 */
	private TextView agreementText;
	/**
	 * 当前协议布局
	 */
	private RelativeLayout agreementLayout;
	
	/**
	 * Becomes "1" (edit mode) when the activity is started with any non-null "type" extra. It
	 * switches the back button, the back key, the extra passed to the chooser and the submit URL.
	 */
	String editMode = "0";

	private StockBankInfoUserData userData;

	private TextView titleText;
	
	/**
	 * Cleared by showBankItem when the bank's needPwd is 0, so updateSubmitState can enable submit
	 * without a password.
	 */
	private boolean pswRequired = true;
	
	/**
	 * Set in initViews from the step's skipSignDn: 0 means the bottom button signs first, any
	 * other value submits directly.
	 */
	private boolean signRequired = true;
	
	int pendingFlag = 0;
	boolean ready = true;

	/**
	 * False when the chosen bank's depository method is a single character other than "1", or is
	 * empty. The password area is then hidden and only the agreement tick is needed to submit.
	 */
	private boolean depositoryAvailable=true;

	@Override
	protected void initContentView() {
		setContentView(R.layout.stockthreepartiesdepository);
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		//判断是否编辑
		if (getIntent().getExtras() != null && getIntent().getExtras().get("type") != null) {
			editMode = "1";
		}
			
			// In edit mode the close icon is replaced by a back arrow.
			if (editMode.equals("1")) {
				findViewById(R.id.backImg).setVisibility(View.VISIBLE);
				findViewById(R.id.img_close).setVisibility(View.GONE);
				findViewById(R.id.backImg).setOnClickListener(new CloseClickListener2(this));
			}
		
		findViewById(R.id.stockcall).setVisibility(View.VISIBLE);
		
		StockUtils.setStepProgressWidth(this, 7);
		
		titleText = (TextView) findViewById(R.id.titleText);
		
		
		//当前协议文字
		agreementText = (TextView) findViewById(R.id.fxtext);
		//当前协议布局
		agreementLayout =(RelativeLayout) findViewById(R.id.fxrel);
		
		hasBankInfoLayout = (LinearLayout) findViewById(R.id.hasbankinfoll);
		hasPswLayout = (LinearLayout) findViewById(R.id.haspswll);
		
		noPasswordLayout = (LinearLayout) findViewById(R.id.ll_nopassword);
		
		bankNameText = (TextView) findViewById(R.id.bankname_text);
		pswLabel = (TextView) findViewById(R.id.tv_psw);
		
		changeBankLayout = (RelativeLayout) findViewById(R.id.changebank);
		
		bankReadLayout = (LinearLayout) findViewById(R.id.stock_bankread_ll);
		
		fxRelLayout = (RelativeLayout) findViewById(R.id.fxrel);
		
		xyLayout = (RelativeLayout) findViewById(R.id.rel_xy);
		
		bankNumberEdit = (EditText) findViewById(R.id.banknumber);

		pswEdit = (EditText) findViewById(R.id.psw);

		fxCheckBox = (CheckBox) findViewById(R.id.fxcheck);
		
		// The agreement starts unticked, which matches the disabled bottom button set at 153.
		fxCheckBox.setChecked(false);
		
		titleText.setText("7/10");
		bankManager = SecurityProvider.getInstance(this);
		
		// Must run after the views above are found, because it fills the card field, bank name and
		// password layouts and may open dialogs.
		loadBankData();
		
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomrel);
		StockUtils.setBottomButtonState(false,bottomLayout,this);
		
		if (controller.getStep().getSkipSignDn() == 0) {
			signRequired = true;
		} else {
			signRequired = false;
		}

	}
	
	
	private void loadBankData(){
		list = this.controller.getBankInfoResponse().getInitData().getBankList();
		userData = controller.getBankInfoResponse().getUserData();
		if(userData!=null){
			if(!StringUtil.isEmpty(userData.getBankAccount())){
				//填入本地银行卡账号
				bankNumberEdit.setText(userData.getBankAccount().replaceAll("\\d{4}(?!$)", "$0 "));
			}
			
			if(!StringUtil.isEmpty(userData.getBankId())){
				// Looks up the saved bank by id. If no entry matches, selected stays -1, but the
				// bank info layout is still shown at 197.
				for(int i=0;i<list.size();i++){
					if(list.get(i).getBankId().equals(userData.getBankId())){
						selected = i;
						bankNameText.setText(list.get(i).getBankName());

						//根据存管方式决定是否显示密码区域
						if (list.get(i).getDepositoryMethod().length()>1 ||
								list.get(i).getDepositoryMethod().equals("1")) {
							depositoryAvailable = true;
							hasPswLayout.setVisibility(View.VISIBLE);
						} else {
							depositoryAvailable = false;
							showDialog(3, "在收到确认短信后，请携带身份证和银行卡到营业网点办理三方存管签约");
							hasPswLayout.setVisibility(View.GONE);
						}

						showBankItem(list.get(i));


						break;
					}
				}
				
				hasBankInfoLayout.setVisibility(View.VISIBLE);
			}else{
				hasBankInfoLayout.setVisibility(View.GONE);
				
			}
		} else {
			hasBankInfoLayout.setVisibility(View.GONE);
		}
	}
	
	private void showBankItem(StockBankInfoItem item){
		//根据银行是否需要密码改变文案，如果不需要，隐藏密码输入框
		if(item.getNeedPwd()==0){
			noPasswordLayout.setVisibility(View.GONE);
			pswRequired = false;
		}else if(item.getNeedPwd()==1){
			noPasswordLayout.setVisibility(View.VISIBLE);
			pswLabel.setText("取款密码");
			pswEdit.setHint("输入取款密码");
			pswRequired = true;
		}else if(item.getNeedPwd()==2){
			noPasswordLayout.setVisibility(View.VISIBLE);
			pswLabel.setText("电话银行密码");
			pswEdit.setHint("输入电话银行密码");
			pswRequired = true;
		}

		// A card note and a first-transfer note each open their own dialog, card note first.
		if(item.getCardMore()!=null&&item.getCardMore().length()>0){
			showDialog(2,item.getCardMore());
		}
		
		if(item.getFirstTransfer()!=null&&item.getFirstTransfer().length()>0){
			showDialog(1,item.getFirstTransfer());
		}

		//显示协议名称
		agreementText.setText("《" + item.getContract().getTitle() + "》");
		
	}
	
	/**
	 * Builds a non-cancelable general dialog whose image type is the given code. The callers here
	 * use 1 for first transfer, 2 for the card note and 3 for the depository notice.
	 */
	private void showDialog(int type,String message){
		DialogManager manager = new DialogManager(this);
		GeneralDialogBean dgb = new GeneralDialogBean();
		dgb.setStr_title(message);
		dgb.setCancelable(false);
		dgb.setImgtype(type);
		dgb.setListener(new DialogCallback(this));
		manager.showGeneralDialog(dgb);
	}

	@Override
	protected void bindListeners() {
		changeBankLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		xyLayout.setOnClickListener(this);
		fxCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		pswEdit.addTextChangedListener(new PswTextWatcher(this));
		bankNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
	}

	@Override
	protected void onClickEvent(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.bottomrel:
			//根据是否需要签名选择提交方式
			if(signRequired){
				signContract();
			} else {
				submitBankInfo();
			}
			break;
		case R.id.changebank:
			intent = new Intent(this, StockBankChooseActivity.class);
			intent.putExtra("type", editMode);
			startActivityForResult(intent, 998);
			overridePendingTransition(R.anim.stock_up_anim, 0);
			break;

		// Tapping the agreement row toggles the checkbox, which fires CheckChangeListener just as
		// a direct tap would.
		case R.id.rel_xy:
			if (fxCheckBox.isChecked()) {
				fxCheckBox.setChecked(false);
			} else {
				fxCheckBox.setChecked(true);
			}
			break;

		case R.id.fxtext:
		case R.id.fxrel:
			// Does nothing until a bank has been chosen.
			if (selected != -1 && list.get(selected).getContract() != null) {
				intent = new Intent(this, StockWebViewActivity.class);
				intent.putExtra("title", list.get(selected).getContract().getTitle());
				intent.putExtra("url", list.get(selected).getContract().getUrl());
				// Request code 14. When the page returns, onActivityResult ticks the agreement if
				// the controller reports ready.
				startActivityForResult(intent, 14);
			}
			break;
		}
	}

	/**
	 * Signs the contract's sign content with the locally saved stock password. If no bank is chosen
	 * or no password is set, it returns without any request. If signing throws, nothing is sent
	 * either.
	 */
	private void signContract() {
		if (selected == -1) {
			return;
		}
		String toSignContent = list.get(selected).getContract().getSignContent();
		//生成签名
		String signed = "";
		try {
			if(!CertRequests.checkPasswordSet(this)){
				return;
			}else{
				//根据原文生成签名，第三个参数为本地保存的密码
				signed = bankManager.detachedSign(toSignContent, "", StockUtils.getStockValue(getApplicationContext(), "stock_password"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The original content and its signature are sent together under this activity's request
		// tag, and OpenCallback receives the reply.
		CertRequests.requestDetachedSign(toSignContent, signed, getRequestTag(), this, new OpenCallback(this));
	}
	
	/**
	 * The three cases are checked in order. If depository is unavailable, the tick alone is
	 * enough. If no password is required, the tick plus a card number is enough. Otherwise a
	 * chosen bank, the tick, a card number and a password are all required.
	 */
	final void updateSubmitState(){
		if(!depositoryAvailable&&fxCheckBox.isChecked()){
			StockUtils.setBottomButtonState(true,bottomLayout,this);
		}else if(!pswRequired&&fxCheckBox.isChecked()&&bankNumberEdit.getText().toString().length()!=0){
			StockUtils.setBottomButtonState(true,bottomLayout,this);
		}else if(selected!=-1&&fxCheckBox.isChecked()&&bankNumberEdit.getText().toString().length()!=0&&pswEdit.getText().toString().length()!=0){
			StockUtils.setBottomButtonState(true,bottomLayout,this);
		}else{
			StockUtils.setBottomButtonState(false,bottomLayout,this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 998 is the bank chooser started from changebank, and 14 is the contract web view.
		if (requestCode == 998) {
			if (RESULT_OK == resultCode) {
				// The chooser returns the picked index. If the extra is missing, selected becomes
				// -1 and the bank block is hidden.
				selected = data.getIntExtra("position", -1);
				if (selected != -1) {
					// Clears the card and password so details typed for the previous bank are not
					// sent with the new one.
					bankNumberEdit.setText("");
					pswEdit.setText("");

					bankNameText.setText(list.get(selected).getBankName());


					bankReadLayout.setVisibility(View.VISIBLE);

					//根据存管方式决定是否显示密码区域以及提示
					if (list.get(selected).getDepositoryMethod().length()>1 ||
							list.get(selected).getDepositoryMethod().equals("1")) {
						depositoryAvailable = true;
						hasPswLayout.setVisibility(View.VISIBLE);
					} else {
						depositoryAvailable = false;
						showDialog(3, "由于" + list.get(selected).getBankName()
								+ "在收到确认短信后，请携带身份证和银行卡到营业网点办理三方存管签约");
						hasPswLayout.setVisibility(View.GONE);
					}

					hasBankInfoLayout.setVisibility(View.VISIBLE);
					showBankItem(list.get(selected));
				} else {
					hasBankInfoLayout.setVisibility(View.GONE);
				}
				// Runs after every successful chooser result, since the fields were cleared and
				// the flags may have changed.
				updateSubmitState();
			}
		}else if(requestCode == 14){
			// The controller's ready flag is reset after use, so a later return from the web view
			// without that flag does not tick the box again.
			if(controller.isReady()){
				fxCheckBox.setChecked(true);
				controller.setReady(false);
				updateSubmitState();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void submitBankInfo(){
		// The loading dialog cannot be dismissed by the user while the request is pending.
		getLoadingDialog().showWithCancelable(false);
		
		RequestVo vo = new RequestVo();
		
		if(editMode.equals("1")){
			vo.setRequestUrl("stock-account/edit-bank-info");
		}else{
			vo.setRequestUrl("stock-account/submit-bank-info");
		}
		vo.type = "post";
		vo.flag = RequestVo.FLAG_STOCK_OPEN;
		vo.context = this.getContext();
		vo.obj = Object.class;
		vo.requestDataMap = new HashMap<String, String>();
		//未选择银行时使用原绑定的银行id
		String bankId = "";
		// With no bank chosen in this session, the saved binding's bank id is reused; if there is
		// no saved data either, an empty id is sent.
		if (selected == -1) {
			if (userData != null) {
				bankId = userData.getBankId();
			}
		} else {
			bankId = list.get(selected).getBankId();
		}
		vo.requestDataMap.put("bankId", bankId);
		//第三方存管时银行卡号传""
		if (selected == -1 ? depositoryAvailable : (list.get(selected).getDepositoryMethod().length() > 1
				|| list.get(selected).getDepositoryMethod().equals("1"))) {
			vo.requestDataMap.put("bankAccount", bankNumberEdit.getText().toString().replaceAll(" ", ""));
		} else {
			vo.requestDataMap.put("bankAccount", "");
		}
		// A password of only whitespace is sent as "". Otherwise the untrimmed text is
		// RSA-encrypted.
		if (pswEdit.getText().toString().trim().length() == 0) {
			vo.requestDataMap.put("cardPW", "");
		} else {
			vo.requestDataMap.put("cardPW", RsaEncryptor.encryptRsa(pswEdit.getText().toString()));
		}
		vo.requestDataMap.put("signId", "");
		
		RequestDispatcher.dispatch(vo, new DepositCallback(this,this), getRequestTag());
	}

	/**
	 * Fetches the opening progress as a StockOpenProgressResponse, using the given activity as the
	 * request context and request tag.
	 */
	final void requestSchedule(final BaseActivity context) {
		getLoadingDialog().showWithCancelable(false);
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("stock-account/get-schedule");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_STOCK_OPEN;
		vo.context = context;
		vo.obj = StockOpenProgressResponse.class;
		RequestDispatcher.dispatch(vo, new OpenProgressCallback2(this,context), context.getRequestTag());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. Edit mode simply closes the page, while the opening flow hands
		// the exit to the controller.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(editMode.equals("1")){
				finish();
			}else{
				controller.exit(this);
			}
			return true;
		}
		// 让系统处理
		return super.onKeyDown(keyCode, event);
	}


}
