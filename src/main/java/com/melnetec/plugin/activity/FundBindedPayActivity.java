/*
 * Shows a bind-card payment screen for a fund product. It reads user, merchant, order and amount
 * extras from the launching Intent, fills the name and amount labels, and binds a custom keyboard
 * to a six-digit password field. When the sixth digit arrives, the password listener posts a
 * verification request chosen by the "from" extra; on a "0" or "00" status it broadcasts exit and
 * returns respMsg and token to the ResultReceiver. On a rejected password it shows a retry,
 * try-later or busy dialog computed from the attempt counts, and on the "0"/"1" route a dialog
 * button can call queryInfo or queryFundInfo, which load the user's details and open
 * ForgetPayPasswdActivity. mAllowUIOpt is shared between the listener and onClick so that taps are
 * ignored once six digits are entered.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.FundBindedModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.QueryUserInfoAndBindBankModel;
import com.melnetec.plugin.model.VerifyPayWd;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PasswdUtil;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.OnPasswdInputListener;
import com.melnetec.plugin.views.SixPasswdFullScreenEditText;

/**
 * 
 * 显示产品绑卡支付页面
 *
 */
public class FundBindedPayActivity extends BaseActivity implements OnClickListener {
	
	String mUserId;//商户下User ID
	String mMerchantId;//分配给商户的id
	/**
	 * Taken from the "key_receiver" extra; giveup, the give-up dialogs and the forget-password
	 * hand-off all pass this same receiver on.
	 */
	ResultReceiver mCallback;//回调接口
	Context mContext;
	private String fund_merchantId;
	String fund_bizOrderId;
	String fund_notifyUrl;
	private int mPaySequence = 0;
	private MyKeyboardWindow mKeyboard;
	protected SixPasswdFullScreenEditText mPassWd;
	boolean mAllowUIOpt = true;//是否允许UI操作，输入满6位密码时禁掉用户对界面的操作，密码不满6位时恢复允许操作.
    String sign;    
    /**
     * Picks the verification route in the password listener: "2" uses the check-password request,
     * while "0" or "1" use the verify request with order, notify URL and sign; between those two,
     * "1" versus "0" also chooses queryInfo or queryFundInfo.
     */
    String validatePWFrom;
    /**
     * Taken from the "isSubscribe" extra, which defaults to true when absent.
     */
    private boolean mIsSubscribe = true;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Layouts and view ids are resolved by name through ResourceUtils, so each name used in
		// this class must match a resource packaged with the app.
		setContentView(ResourceUtils.getLayoutId(mContext, "up_fund_binded_pay_activity"));	
		//绑卡信息
		Intent data = getIntent();
		if(data !=null){
			mUserId = data.getStringExtra("userId"); 
			mMerchantId = data.getStringExtra("merchantId");
			mCallback= data.getParcelableExtra("key_receiver");
			fund_merchantId=data.getStringExtra("fundMerchantId");
			fund_bizOrderId = data.getStringExtra("bizOrderId");
			fund_notifyUrl = data.getStringExtra("notifyUrl");
			validatePWFrom = data.getStringExtra("from");
			sign = data.getStringExtra("sign");
		}
		mIsSubscribe = data.getBooleanExtra("isSubscribe", true);
		
		RelativeLayout subscribe =  (RelativeLayout) findViewById(ResourceUtils.getId(mContext, "subscribe_info"));
		RelativeLayout redeem = (RelativeLayout) findViewById(ResourceUtils.getId(mContext, "redeem_info"));
        
		if(data != null){
	        //产品名称
			TextView fundName = (TextView) findViewById(ResourceUtils.getId(mContext, "fund_name"));
			String strFundName = data.getStringExtra("fundName");
			if(!PayUtils.isEmpty(strFundName)){
				fundName.setText(strFundName);
			}
			

		}
		
		//交易金额
		TextView tvAmt = (TextView) findViewById(ResourceUtils.getId(this, "money"));
		if (data != null) {
			String strAmt = data.getStringExtra("amount");
			if (!PayUtils.isEmpty(data.getStringExtra("amount"))) {
				// The label shows PayUtils.parseAmount(strAmt, 0) and keeps its layout text when
				// the extra is empty.
				tvAmt.setText(PayUtils.parseAmount(strAmt, 0));
			}
		}
		
		final View contentView = findViewById(ResourceUtils.getId(this, "root_layout"));//整个屏幕布局
		mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtils.getId(this, "custom_keyboard"));		
		// Must run before setInputEditText below, because mPassWd stays null until initEditText
		// has looked up the view.
		initEditText();			
		//把整个布局交给键盘
		mKeyboard.setView(contentView);		
		findViewById(ResourceUtils.getId(this, "close_btn")).setOnClickListener(this);	
		
		mKeyboard.setInputEditText(mPassWd);	
	}
	
	/**
	 * 辅助放弃支付方法
	 */
	private void giveup(){
		// Shared by the close button and the back key; it hands mCallback and the context to
		// PayUtils.notifyGiveUpPay.
		PayUtils.notifyGiveUpPay(mCallback, mContext);
	}
	
	private void initEditText(){		
		mPassWd = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getId(mContext, "passwd"));
		// TYPE_NULL keeps the system soft keyboard from opening, so digits come only from
		// MyKeyboardWindow.
		mPassWd.setInputType(InputType.TYPE_NULL);
		mPassWd.setOnClickListener(this);
		mPassWd.setOnPasswdInputListener(new OnPasswdInputListener() {			
			@Override
			public void onTextChange() {
				// 控制不重复点击				
				if(mPassWd.getInputText().length()==6){	//输入了6位密码，进行支付
					// Blocks onClick handling; only a later change with fewer than six digits sets
					// the flag back to true.
					mAllowUIOpt = false;					
					//************输了6位密码，且校验来源为"2"时走绑卡校验密码接口**********//
					if("2".equals(validatePWFrom)){
						// PasswdUtil builds the request URL from merchant, user and the six
						// digits; the reply arrives as VerifyPayWd, and onModel checks its status
						// itself.
						String encryptPwd = PasswdUtil.buildCheckPayPasswdUrl(mMerchantId, mUserId, mPassWd.getInputText());	
						postIgnorStatus(encryptPwd, true,new ResultCallback() {
							
							@Override
							public void onFailure(BaseModel fail) {
								closeProgressDialog();
								mPassWd.setInputText("");				

							}
							
							@Override
							public <T> void onModel(T model) {
								closeProgressDialog();
								VerifyPayWd response = (VerifyPayWd) model;
								if (response == null) {
									mPassWd.setInputText("");
									return;
								}
								//保存stoken
								if(null!=response && !PayUtils.isEmpty(response.stoken)){
									// A non-empty stoken is stored in the static Constants.stoken
									// before the status is checked, so it is kept even when
									// verification fails.
									Constants.stoken=response.stoken;
								}			
								// Only "0" and "00" count as success; any other status, including
								// null, goes to the error branch.
								if("0".equals(response.getStatus())||"00".equals(response.getStatus())){//绑卡支付密码校验成功-------放行
									//发送退出广播
									PayUtils.sendExitBroadcast(mContext);
									
									//取出传入的接收者对象
							        ResultReceiver receiver = (ResultReceiver) getIntent().getParcelableExtra("key_receiver");

									
									//返回支付结果给商户
									if(receiver!=null){
										Logger.debug("tao","mCallback is not null");
										Bundle bundle = new Bundle();
										bundle.putString("respMsg",response.getRespMsg());
										if(!PayUtils.isEmpty(response.token)){
											bundle.putString("token",response.token);
										}
										// Sends result code 0 with respMsg, adding token only when
										// it is non-empty.
										receiver.send(0, bundle);
									}else{
										Logger.debug("tao", "mCallback is  null");
									}
								}else{
									//显示校验密码错误信息
									mPassWd.setInputText("");		
									boolean canRetry = false;
									String errMsg = "";
									try{
										// Remaining attempts equal sumTimes minus errorTimes. For
										// example, "5" and "2" give 3, so pw_error is formatted
										// with 3 and a retry is allowed. "5" and "5" give 0 while
										// sumTimes is above zero, so try_later is formatted with
										// 5. "0" and "0" fall through to the busy message.
										int remainTime = Integer.valueOf(response.sumTimes) - Integer.valueOf(response.errorTimes);				
										if(remainTime >0){
											errMsg = ResourceUtils.getString(mContext, "up_dialog_verify_pw_error");
											errMsg = String.format(errMsg, Integer.valueOf(response.sumTimes) - Integer.valueOf(response.errorTimes));	
											canRetry = true;
										}else if(remainTime <= 0 && Integer.valueOf(response.sumTimes) > 0){										
											errMsg = ResourceUtils.getString(mContext,"up_dialog_verify_try_later");
											errMsg = String.format(errMsg, Integer.valueOf(response.sumTimes));
											canRetry = false;
										}else{
											errMsg = ResourceUtils.getString(mContext,"up_service_busy");
											canRetry = false;
										}
					
									}catch(NumberFormatException e){
										e.printStackTrace();
									}	
									if(canRetry){
										// On this route the retry button only clears the field for
										// a new attempt.
										PayUtils.showSingleButtonDialogWithLabel(mContext,errMsg,ResourceUtils.getString(mContext,"up_btn_retry"),new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												mPassWd.setInputText("");
												
											}
										},false, null);
									}else{
										// Ends the payment through notifyGiveUpPay with the same
										// receiver used by the close button.
										PayUtils.showSingleButtonDialog(mContext,errMsg,new OnClickListener() {
	
											@Override
											public void onClick(View v) {
	
												PayUtils.notifyGiveUpPay(mCallback, mContext);
											}									
										}, false, null);
									}
									
								}
							}
						}, VerifyPayWd.class, true);					
					}
					
					
					//************输了6位密码，且校验来源为"0"或"1"时走产品校验密码接口**********//

					if("0".equals(validatePWFrom)||"1".equals(validatePWFrom)){							

						// The verify URL adds the order id, notify URL and sign to merchant, user
						// and password. A "from" value other than "0", "1" or "2" sends no
						// request, and mAllowUIOpt stays false.
						String encryptPwd = PasswdUtil.buildVerifyPayPasswdUrl(fund_bizOrderId, fund_notifyUrl,mMerchantId, mUserId,mPassWd.getInputText(), sign);	
						postIgnorStatus(encryptPwd, true,new ResultCallback() {
							
							@Override
							public void onFailure(BaseModel fail) {
								closeProgressDialog();
								mPassWd.setInputText("");				
								
							}
							
							@Override
							public <T> void onModel(T model) {
								closeProgressDialog();
								VerifyPayWd response = (VerifyPayWd) model;
								if (response == null) {
									mPassWd.setInputText("");
									return;
								}
								//保存stoken
								if(null!=response && !PayUtils.isEmpty(response.stoken)){
									Constants.stoken=response.stoken;
								}			
								if("0".equals(response.getStatus())||"00".equals(response.getStatus())){//绑卡支付密码校验成功-------放行
									
									//发送退出广播
									PayUtils.sendExitBroadcast(mContext);
									
									//取出传入的接收者对象
							        ResultReceiver receiver = (ResultReceiver) getIntent().getParcelableExtra("key_receiver");

									
									//返回支付结果给商户
									if(receiver!=null){
										Logger.debug("tao","mCallback is not null");
										Bundle bundle = new Bundle();
										bundle.putString("respMsg",response.getRespMsg());
										if(!PayUtils.isEmpty(response.token)){
											bundle.putString("token",response.token);
										}
										receiver.send(0, bundle);
									}else{
										Logger.debug("tao", "mCallback is  null");
									}
								}
								else{
									//显示校验密码错误信息
									mPassWd.setInputText("");		
									boolean canRetry = false;
									String errMsg = "";
									try{
										int remainTime = Integer.valueOf(response.sumTimes) - Integer.valueOf(response.errorTimes);				
										if(remainTime >0){
											errMsg = ResourceUtils.getString(mContext, "up_dialog_verify_pw_error");
											errMsg = String.format(errMsg,Integer.valueOf(response.sumTimes)-Integer.valueOf(response.errorTimes));	
											canRetry = true;
										}else if(remainTime <= 0 && Integer.valueOf(response.sumTimes)>0){										
											errMsg = ResourceUtils.getString(mContext,"up_dialog_verify_try_later");
											errMsg = String.format(errMsg, Integer.valueOf(response.sumTimes));
											canRetry = false;
										}else{
											errMsg = ResourceUtils.getString(mContext,"up_service_busy");
											canRetry = false;
										}
					
									}catch(NumberFormatException e){
										e.printStackTrace();
									}	
									if(canRetry){
										// A two-button dialog: the first listener starts the
										// forget-password lookup and the second only clears the
										// field.
										PayUtils.showTitleConfirmCancelDialog(mContext,
												null, errMsg, ResourceUtils.getString(mContext,"up_btn_retry"),ResourceUtils.getString(mContext,"up_btn_forget"),
												new OnClickListener() {
													@Override
													public void onClick(View v) {
														// getNextBtnClickable blocks repeated taps while a
														// lookup is running; the failure handlers of both
														// queries set it back to true.
														if(getNextBtnClickable()){
															setNextBtnClickable(false);
															// "1" loads general user info with bank cards, while
															// "0" loads the card bound to the fund merchant.
															if("1".equals(validatePWFrom)){
																queryInfo();
															}else{
																queryFundInfo();
															}

														}		
													}
												},
												new OnClickListener() {
													@Override
													public void onClick(View v) {
														mPassWd.setInputText("");
													}
												});
									}else{
										PayUtils.showSingleButtonDialog(mContext,errMsg,new OnClickListener() {
	
											@Override
											public void onClick(View v) {
	
												PayUtils.notifyGiveUpPay(mCallback, mContext);
											}									
										}, false, null);
									}
									
								}
							}
						}, VerifyPayWd.class, true);						
					}	
					
				}else{
					mAllowUIOpt = true;
				}
				
			}
		});	
	}

	
	
	/**
	 * 查询产品绑卡信息，然后跳转到忘记支付密码页面
	 */
	final void queryFundInfo() {
		closeProgressDialog();

		StringBuffer path = new StringBuffer();
		// Builds the query on the base URL with merchant, fund merchant and user ids; post parses
		// the reply into FundBindedModel.
		path.append(Constants.getBaseUrl()).append("/fund/queryUserBindFundBankCard");
		path.append("?merchantId=").append(mMerchantId);
		path.append("&fundMerchantId=").append(fund_merchantId);
		path.append("&userId=").append(mUserId);
		post(path.toString(), true, new ResultCallback() {

			@Override
			public void onFailure(BaseModel fail) {
				// Re-enables the dialog button so the lookup can be tried again.
				setNextBtnClickable(true);
				closeProgressDialog();
			}

			@Override
			public <T> void onModel(T model) {
				closeProgressDialog();
				FundBindedModel bandModel = (FundBindedModel) model;
			    // Maps fund account fields onto PayGateModel: custName becomes realName, certType
			    // and certId become the ID type and number, teleNo becomes mobileNo, and
			    // custBankNo becomes accountNo.
			    PayGateModel pgateModel = new PayGateModel();
			    pgateModel.merchantId=mMerchantId;
			    pgateModel.realName=bandModel.custName;
			    pgateModel.cardType=bandModel.certType;
			    pgateModel.cardNo=bandModel.certId;
			    pgateModel.userId = bandModel.userId;
			    pgateModel.mobileNo = bandModel.teleNo;
			    pgateModel.accountNo = bandModel.custBankNo;
				Intent intent = new Intent(FundBindedPayActivity.this,
						ForgetPayPasswdActivity.class);
				intent.putExtra("data", pgateModel);
				intent.putExtra("FROMFUND", true);
				intent.putExtra("key_receiver", mCallback);
				// finish() removes this screen from the back stack; key_receiver forwards the same
				// receiver to the forget-password screen.
				startActivity(intent);
				finish();

			}
		}, FundBindedModel.class);

	}
	
	/**
	 *   查询用户信息和银行卡
	 */
	final void queryInfo(){
		closeProgressDialog();
		
		StringBuffer path = new StringBuffer();
		path.append(Constants.getBaseUrl()).append("/user/getUserInfoAndBankCard");
		path.append("?merchantId=").append(mMerchantId);
		path.append("&userId=").append(mUserId);
		// Unlike queryFundInfo, this request carries sign and no fundMerchantId.
		path.append("&sign=").append(sign);	
		post(path.toString(), true, new ResultCallback() {
			
			@Override
			public void onFailure(BaseModel fail) {
				setNextBtnClickable(true);
				closeProgressDialog();
				

			}	
			@Override
			public <T> void onModel(T model) {	
				closeProgressDialog();
				QueryUserInfoAndBindBankModel bindModel =(QueryUserInfoAndBindBankModel) model; 
				PayGateModel pgateModel = new PayGateModel();				
				pgateModel.merchantId = mMerchantId;
				pgateModel.realName = bindModel.realName;	
				pgateModel.cardType = bindModel.cardType;
				pgateModel.cardNo = bindModel.cardNo;
				// userId is taken from this activity, not from the response.
				pgateModel.userId = mUserId;
				pgateModel.mobileNo = bindModel.mobileNo;
				// Only the first card is used, and accountNo stays unset when the list is empty or
				// that card's number is blank.
				if(bindModel.bankCards.size() !=0 && !PayUtils.isEmpty(bindModel.bankCards.get(0).getCardNo())){
					pgateModel.accountNo = bindModel.bankCards.get(0).getCardNo();
					
				}
				Intent intent = new Intent(FundBindedPayActivity.this,ForgetPayPasswdActivity.class);
				intent.putExtra("data", pgateModel);
				intent.putExtra("FROMFUND",true);
				intent.putExtra("key_receiver", mCallback);
				startActivity(intent);
				finish();
				
			}	
		},QueryUserInfoAndBindBankModel.class);
				
		

	}
	


	@Override
	public void onClick(View v) {
		// 控制不重复点击
		if(mAllowUIOpt){
			int id = v.getId();
			if (id == ResourceUtils.getId(this, "close_btn")) {
				giveup();

			}else if(id == ResourceUtils.getId(this, "passwd")){//点击密码输入框才显示键盘
				// The keyboard is shown only here; this handler never hides it.
				if(mKeyboard.getVisibility()==View.GONE){
					mKeyboard.setVisibility(View.VISIBLE);
				}
			}
		}

	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back gives up the payment through giveup.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			giveup();
		}

		// Returning true for every key marks each key event as handled, so the default back
		// behaviour never runs.
		return true;
	}

}
