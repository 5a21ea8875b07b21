/*
 * Shows the final result of a verification flow from intent extras: a title, a message, an
 * optional sub-message and an optional amount prefixed with ￥. The back key is ignored, so the
 * only way out is the back button, whose action depends on the "from" extra: for "bindedPay" it
 * calls exitVerify and sends respMsg to the ResultReceiver under "key_receiver", and otherwise it
 * opens VerifyActivity and finishes.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.UcfTitleView;

// 转账验证结束时展示结果的activity
public class PostSuccessActivity extends BaseActivity  {
	String mFrom;
	String mSuccessMsg;

	@Override
	public void onBackPressed() {
		// refuse to return
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "rz_post_success_activity"));

		UcfTitleView titleView = (UcfTitleView)findViewById(ResourceUtils.getId(this, "title"));
		// Hides the title's arrow, consistent with back navigation being refused.
		titleView.findViewById(ResourceUtils.getId(this, "arrow")).setVisibility(View.GONE);

		((TextView)titleView.findViewById(ResourceUtils.getId(this, "title_text"))).setText(getIntent().getStringExtra("title"));

		TextView tvTop = (TextView)findViewById(ResourceUtils.getId(this, "message"));
		TextView tvBottom = (TextView)findViewById(ResourceUtils.getId(this, "sub_message"));
		TextView amountView = (TextView)findViewById(ResourceUtils.getId(this, "amount"));
		// The amount view is hidden when the extra is empty per CommonUtils.isEmpty.
		if (CommonUtils.isEmpty(getIntent().getStringExtra("amount"))) {
			amountView.setVisibility(View.GONE);
		} else {
			amountView.setText("￥" + CommonUtils.formatAmountText(getIntent().getStringExtra("amount"), 0));
		}
		// 要判断, 如果这个是绑定付款，那么就要有交互。否则就直接提示成功失败。
		mFrom = getIntent().getStringExtra("from");

		mSuccessMsg = getIntent().getStringExtra("message");
		tvTop.setText(mSuccessMsg);
		// The sub-message view is hidden when the extra is null or "".
		if (getIntent().getStringExtra("sub_message") == null || "".equals(getIntent().getStringExtra("sub_message"))) {
			tvBottom.setVisibility(View.GONE);
		} else {
			tvBottom.setText(getIntent().getStringExtra("sub_message"));
		}
		((Button)findViewById(ResourceUtils.getId(this, "back_button"))).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.log("avin", "exit btn clicked");
				if ("bindedPay".equals(mFrom)) {
					CommonUtils.exitVerify(PostSuccessActivity.this);
					ResultReceiver rs = getIntent().getParcelableExtra("key_receiver");
					if (rs != null) {
						Logger.log("avin", "mCallback is not null");
						Bundle bd = new Bundle();
						bd.putString("respMsg", mSuccessMsg); // 回传信息交互
						// Reports result code 0 with the shown message; when no receiver was
						// passed, this is only logged.
						rs.send(0, bd);
					} else {
						Logger.log("avin", "mCallback is  null");
					}
				} else {
					Intent i = new Intent(PostSuccessActivity.this, VerifyActivity.class);
					startActivity(i);
					PostSuccessActivity.this.finish();
				}
			}
		});
	}
}
