/*
 * Shows an upload prompt that highlights the last four characters of the account, then hands off
 * to PhotoVerifyActivity. onCreate reads the from, userId, merchantId and accountNo extras into
 * fields. The photo button forwards those fields unchanged and then finishes. The title bar arrow
 * and the device back key both go through backBtnPressed, which picks its route from the from
 * extra.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.UcfTitleView;

public class UploadPhotoActivity extends BaseActivity {

	Context mContext;
	String mMerchantId;
	String accountNo, fromSource;
	String mUserId;

	/**
	 * 返回按钮事件
	 */
	final void backBtnPressed() {
		// fastPay only closes this screen, and bindedPay leaves the flow through
		// CommonUtils.exitVerify. Any other source, including a missing one, reopens
		// VerifyActivity and then closes.
		if ("fastPay".equals(fromSource)) {
			finish();
		}else if("bindedPay".equals(fromSource)){
		    CommonUtils.exitVerify(mContext);
		}else {
			startActivity(new Intent(mContext, VerifyActivity.class));
			finish();
		}

	}

	/**
	 * 按手机的返回键
	 */
	@Override
	public void onBackPressed() {
		backBtnPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		setContentView(ResourceUtils.getLayout(mContext,
				"rz_upload_photo_activity"));
		UcfTitleView titleView= (UcfTitleView) findViewById(ResourceUtils.getId(mContext,
				"title"));
		titleView.setTitle(ResourceUtils.getString(mContext, "rz_title_validate"));
		titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
		/**
		 * 获取传入参数
		 */
		Intent intent = getIntent();
		fromSource = intent.getStringExtra("from");
		mUserId = intent.getStringExtra("userId");
		mMerchantId = intent.getStringExtra("merchantId");
		accountNo = intent.getStringExtra("accountNo");
		// Defaults to true, so the dialog at the end of onCreate appears only when a caller
		// explicitly passes false.
		boolean isFirstUpload = intent.getBooleanExtra(
				"isFirstUpload", true);
		String back;
		// Only accounts longer than four characters yield a tail: "6222021234567890" gives "7890".
		// An account of exactly four characters, or a null one, gives an empty tail.
		if (accountNo != null && accountNo.length() > 4) {
			back = accountNo.substring(accountNo.length() - 4,
					accountNo.length());
		} else {
			back = "";
		}

		TextView tailTV = (TextView) findViewById(ResourceUtils.getId(mContext,
				"tail"));
		tailTV.setText(ResourceUtils.getString(mContext,"rz_photo_id_and_bankcard") + "("
                + ResourceUtils.getString(mContext,"rz_tail_num") + back + ")" +
                ResourceUtils.getString(mContext, "rz_photo_together"));
        // The span starts after the first resource string and stops before the last one. It
        // therefore colors exactly the "(", the tail label, the digits and the ")" in rgb(238, 70,
        // 52).
        String blackText=tailTV.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(blackText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(238, 70, 52));
        style.setSpan(span, ResourceUtils.getString(mContext,"rz_photo_id_and_bankcard").length(),
                blackText.length()-ResourceUtils.getString(mContext, "rz_photo_together").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tailTV.setMovementMethod(LinkMovementMethod.getInstance());
        tailTV.setText(style);

        Button photoButton = (Button) findViewById(ResourceUtils.getId(
                mContext, "photo_button"));
        photoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Forwards the same extras to the next step and finishes, so pressing back there
                // does not return to this screen.
                Intent photoVerifyIntent = new Intent(mContext,
                        PhotoVerifyActivity.class);
                photoVerifyIntent.putExtra("userId", mUserId);
                photoVerifyIntent.putExtra("merchantId", mMerchantId);
                photoVerifyIntent.putExtra("accountNo",
                        accountNo);

                photoVerifyIntent.putExtra("from",
                        fromSource);
                Logger.log("ouou", "accountNoAll:" + accountNo);
                startActivity(photoVerifyIntent);
                finish();
            }
        });
		// The dialog's listener is empty, so confirming only closes the notice.
		if (!isFirstUpload)
			CommonUtils.showConfirmDialog(mContext, ResourceUtils.getString(mContext,"rz_photo_verify_failed_tip"),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							;
						}
					}, false, null);
	}

}
