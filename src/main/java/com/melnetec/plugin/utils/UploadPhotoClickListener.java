/*
 * On click starts UploadPhotoActivity with userId, merchantId, accountNo and the source marker
 * "bindedPay"; openPayResultPage uses it to confirm its positive limit prompt.
 */
package com.melnetec.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetec.plugin.verify.activity.UploadPhotoActivity;

// 自定义监听事件 打开拍照页
final class UploadPhotoClickListener implements View.OnClickListener {
	final Context context;
	final String userId;
	final String merchantId;
	final String accountNo;
	// 绑定类型
	final String bindType;
	
	UploadPhotoClickListener(Context context,String userId,String merchantId,String accountNo,String bindType) {
		this.context = context;
		this.userId = userId;
		this.merchantId = merchantId;
		this.accountNo = accountNo;
		this.bindType=bindType;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, UploadPhotoActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("merchantId", merchantId);
		intent.putExtra("accountNo", accountNo);
		// bindType holds openPayResultPage's lowMark; only "01" adds isFirstUpload=false, while
		// "10" leaves that extra unset.
		if ("01".equals(bindType)){
			intent.putExtra("isFirstUpload", false);
		}
		// 标记来源为绑卡支付
		intent.putExtra("from", "bindedPay");
		context.startActivity(intent);
	}
}
