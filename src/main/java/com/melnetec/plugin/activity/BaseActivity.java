/*
 * Base screen for the plugin's activities. It locks portrait, finishes itself when the exit
 * broadcast arrives, and owns one loading dialog that every showProgressDialog overload reuses.
 * The post helpers show that dialog and hand the request to HttpUtil. When HttpUtil returns false,
 * they close the dialog and re-enable the next button at once. onDestroy unregisters the receiver
 * and dismisses any dialog still held.
 */
package com.melnetec.plugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.galrono.firstp2p.RootActivity;
import com.melnetec.plugin.net.HttpUtil;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.CircleProgressDialog;

public class BaseActivity extends RootActivity {
	/**
	 * Message code for mHandler: sending a Message whose what is 100 closes the loading dialog on
	 * the handler's thread.
	 */
	protected final int MSG_CLOSE_LOADING_DIALOG = 100;

	public static final String KEY_FROM = "enter_from";
	public static final String KEY_VALIDATE_PW_FROM = "from";
	protected final String KEY_REALNAME = "key_real_name";
	protected final String KEY_USERID = "key_user_id";
	protected final String KEY_MERCHANTID = "key_merchant_id";
	protected final String KEY_TRUST_P2P = "key_trustp2pflag";
	protected final String KEY_CARDTYPE = "key_card_type";
	protected final String KEY_CARDNUM = "key_card_num";
	protected final String KEY_MOBILENO = "key_mobile_no";
	protected final String KEY_OUT_ORDERID = "key_out_order_id";
	protected final String KEY_IS_OVERRIDE = "key_is_override";
	protected final String KEY_BANK_NO = "key_bank_no";
	protected final String KEY_AMOUNT = "key_amount";
	protected final String KEY_ACCOUNT_NO = "key_account_no";
	protected final String KEY_ISSUE_ID = "key_issue_id";
	protected final String KEY_CITY_NAME = "key_city_name";
	protected final String KEY_PROVINCE_NAME = "key_province_name";
	protected final String KEY_BANK_NAME = "key_bank_name";
	protected final String KEY_BRANCH_ALL_NAME = "key_branch_all_name";
	protected final String KEY_SIGN = "sign";


	protected final String KEY_FUND_MERCHANTID = "merchantId";
	protected final String KEY_FUND_BIZORDERID = "bizOrderId";
	protected final String KEY_FUND_NOTIFYURL = "notifyUrl";
	protected final String KEY_FUND_OPENACCOUNT_MERCHANTID = "fundMerchantId";
	protected final String KEY_FUND_USERID = "userId";
	protected final String KEY_FUND_CARDTYPE = "certType";
	protected final String KEY_FUND_CARDNUM = "cardNo";
	protected final String KEY_FUND_REALNAME = "realName";
	protected final String KEY_FUND_MOBILENO = "mobileNo";

	protected final String KEY_WXB_WXBMERCHANTID = "wxbMerchantId";
	protected final String KEY_WXB_FUNDCODE = "wxbFundcode";
	protected final String KEY_WXB_PRODUCTCODE = "wxbProductcode";
	protected final String KEY_WXB_BANLANCE = "wxbYue";

	protected final String KEY_YZM = "key_yzm";
	protected final String KEY_RECEIVER = "key_receiver";


	/**
	 * Starts true and is read through getNextBtnClickable; the post helpers that show a dialog set
	 * it back to true when HttpUtil returns false, so that case does not leave the button blocked.
	 */
	protected boolean isNextBtnCanClick = true;


	/**
	 * The one dialog shared by all show overloads; null means none was created yet or
	 * closeProgressDialog or onDestroy has released it.
	 */
	public CircleProgressDialog mReadingProgress;

	protected LocalBroadcastManager mLocalBroadcastManager;


	protected BroadcastReceiver myBroadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminateVisibility(false);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Any activity that extends this closes on the "com.melnetec.plugin.EXIT" local broadcast,
		// so one send dismisses the whole plugin stack. A finishing activity is skipped so
		// finish() is not called twice.
		myBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (BaseActivity.this != null) {
					if (!BaseActivity.this.isFinishing()) {
						finish();
					}
				}
			}
		};

		// The receiver is only registered when a manager is obtained, and onDestroy checks the
		// same two fields before unregistering.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(BaseActivity.this);
		if(mLocalBroadcastManager != null){
			mLocalBroadcastManager.registerReceiver(myBroadcastReceiver, new IntentFilter("com.melnetec.plugin.EXIT"));
		}
	}

	/**
	 * 关闭进度条
	 */
	public void closeProgressDialog(){
		// Clearing the field after dismiss makes the next show call build a fresh dialog instead
		// of reusing this one.
		if (null != mReadingProgress) {
			mReadingProgress.dismiss();
			mReadingProgress = null;
		}
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog(){
		// If the dialog is already showing, the call does nothing, so overlapping requests share
		// one dialog and its cancelable setting is left as it was.
		if (mReadingProgress == null
				|| !mReadingProgress.isShowing()) {
			if(mReadingProgress == null){
				mReadingProgress = new CircleProgressDialog(BaseActivity.this, ResourceUtils.getStyleId(BaseActivity.this, "up_loading_dialog"));
			}
			// Not cancelable, so the back key cannot hide the dialog while a request is running.
			mReadingProgress.setCancelable(false);
			mReadingProgress.show();
		}
	}
	
	/**
	 * 显示进度条
	 * @param cancelable
	 */
	public void showProgressDialog(boolean cancelable){
		if (mReadingProgress == null
				|| !mReadingProgress.isShowing()) {
			if(mReadingProgress == null){
				mReadingProgress = new CircleProgressDialog(BaseActivity.this, ResourceUtils.getStyleId(BaseActivity.this, "up_loading_dialog"));
			}
			mReadingProgress.setCancelable(cancelable);
			mReadingProgress.show();
			// The listener fires on any dismiss, so closeProgressDialog also triggers cancel(); a
			// dialog the user dismissed is not set to null, so a later show reuses it with this
			// listener still attached.
			if(cancelable){
				mReadingProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface arg0) {
						cancel();
					}
				});
			}
		}
	}

	/**
	 * Runs when a cancelable dialog from showProgressDialog(boolean) is dismissed; subclasses may
	 * override it.
	 */
	protected void cancel(){
		HttpUtil.getInstance().setClientFlag();
	}
	/**
	 * 显示进度条
	 * @param str
	 */
	public void showProgressDialog(String str){
		if (mReadingProgress == null
				|| !mReadingProgress.isShowing()) {
			if(mReadingProgress == null){
				mReadingProgress = new CircleProgressDialog(BaseActivity.this, ResourceUtils.getStyleId(BaseActivity.this, "up_loading_dialog"));
			}
			// With the dialog already showing, this new text is not applied, because the whole
			// block is skipped.
			mReadingProgress.setMessage(str);
			mReadingProgress.setCancelable(false);
			mReadingProgress.show();
		}
	}

	/**
	 * 显示进度条
	 * @param str
	 * @param isCancelable
	 */
	public void showProgressDialog(String str, boolean isCancelable) {
		if (mReadingProgress == null
				|| !mReadingProgress.isShowing()) {
			if(mReadingProgress == null){
				mReadingProgress = new CircleProgressDialog(BaseActivity.this, ResourceUtils.getStyleId(BaseActivity.this, "up_loading_dialog"));
			}
			mReadingProgress.setCancelable(isCancelable);
			mReadingProgress.setMessage(str);
			mReadingProgress.show();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocalBroadcastManager != null && myBroadcastReceiver != null) {
			mLocalBroadcastManager.unregisterReceiver(myBroadcastReceiver);
		}
		// Dismissing here keeps a still-open dialog from outliving its destroyed activity's
		// window.
		if (null != mReadingProgress) {
			mReadingProgress.dismiss();
			mReadingProgress = null;
		}
	}


	/**
	 * Shows the dialog before posting; a false return from postEncrypted re-enables the next
	 * button and closes the dialog, while on true the dialog stays up until closeProgressDialog or
	 * MSG_CLOSE_LOADING_DIALOG closes it.
	 */
	protected <T> void post(String url, boolean encrypt, ResultCallback callback,
					  Class<T> tClass){
		showProgressDialog();
		if(!HttpUtil.getInstance().postEncrypted(BaseActivity.this, url, encrypt, callback, tClass, false, false)){
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * Same flow as post, but the dialog's cancelable flag comes from the caller, so a cancelable
	 * dialog also runs cancel() when dismissed.
	 */
	protected <T> void post(boolean cancelable,String url, boolean encrypt, ResultCallback callback,
							Class<T> tClass){
		showProgressDialog(cancelable);
		if(!HttpUtil.getInstance().postEncrypted(BaseActivity.this, url, encrypt, callback, tClass, false, false)){
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}


	/**
	 * Same flow as post, but sends through postPlain instead of postEncrypted.
	 */
	protected <T> void postForOnline(String url, boolean encrypt, ResultCallback callback,
									   Class<T> tClass){
		showProgressDialog();
		if(!HttpUtil.getInstance().postPlain(BaseActivity.this, url, encrypt, callback, tClass, false, false)){
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * Same flow as post, passing isIgnoreStatus as HttpUtil's last argument instead of false.
	 */
	protected <T> void postIgnorStatus(String url, boolean encrypt, ResultCallback callback,
							Class<T> tClass,boolean isIgnoreStatus){
		showProgressDialog();
		if(!HttpUtil.getInstance().postEncrypted(BaseActivity.this, url, encrypt, callback, tClass, false, isIgnoreStatus)){
			setNextBtnClickable(true);
			closeProgressDialog();
		}
	}

	/**
	 * No dialog is shown and the return value is ignored, so the next-button flag is left
	 * untouched whatever HttpUtil returns.
	 */
	protected <T> void postWithoutLoading(String url, boolean encrypt, ResultCallback callback,
							Class<T> tClass){
		HttpUtil.getInstance().postEncrypted(BaseActivity.this, url, encrypt, callback, tClass, false, false);
	}

	/**
	 * Differs from postWithoutLoading only by passing true as the sixth argument.
	 */
	protected <T> void postWithoutLoadingJson(String url, boolean encrypt, ResultCallback callback,
							Class<T> tClass){
		HttpUtil.getInstance().postEncrypted(BaseActivity.this, url, encrypt, callback, tClass, true, false);
	}

	protected boolean getNextBtnClickable(){
		return isNextBtnCanClick;
	}


	protected void setNextBtnClickable(boolean isClickable){
		isNextBtnCanClick = isClickable;
	}




	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread creating
	 * the activity, normally the main thread; other threads can close the dialog by sending
	 * MSG_CLOSE_LOADING_DIALOG here.
	 */
	protected Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
				case MSG_CLOSE_LOADING_DIALOG:
					closeProgressDialog();
					break;
			}
			// Any other what value falls through to the default Handler handling.
			super.handleMessage(msg);
		};
	};
	

}
