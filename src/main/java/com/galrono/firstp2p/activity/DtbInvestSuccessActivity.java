/*
 * Shows the result screen after a booking, filled from a parcelable bean that createIntent stores
 * under "key_dtbsuccessbean". initData sets the title and the message, then writes the name,
 * amount and fee tips from the bean, stopping early when there is no bean. The close button calls
 * CommonUtil.invokeCallBack for TabNewMainActivity with code 20, brings that activity back with
 * FLAG_ACTIVITY_CLEAR_TOP, and finishes this one.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DtbSuccessBean;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * 预约成功页面
 */
@Deprecated
public class DtbInvestSuccessActivity extends BaseActivity{
	@Bind(R.id.invest_success_message) TextView tv_message;
	@Bind(R.id.investsuccess_name) TextView tv_name;
	@Bind(R.id.investsuccess_money) TextView tv_money;
	@Bind(R.id.investsuccess_incomeday) TextView tv_incomeday;
	@Bind(R.id.dtbinvestsuccess_notify_tips) TextView tv_tips;
	@Bind(R.id.investsuccess_btn_close) Button btn_close;
	DtbSuccessBean bean;
	public static Intent createIntent(Context context,DtbSuccessBean bean){
		Intent intent=new Intent(context,DtbInvestSuccessActivity.class);
		intent.putExtra("key_dtbsuccessbean", bean);
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.zdx_investsuccess_activity);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void initListeners() {
		btn_close.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch(v.getId()){
		case R.id.investsuccess_btn_close:
			CommonUtil.invokeCallBack(TabNewMainActivity.class, 20, new Object[]{});
			Intent intent = new Intent(this,TabNewMainActivity.class);
			// CLEAR_TOP finishes any activities above an existing TabNewMainActivity in the task,
			// so the screens opened after it close as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	@Override
	protected void initData() {
		bean=getIntent().getParcelableExtra("key_dtbsuccessbean");
		setTitleText("提示");
		tv_message.setText("预约成功");
		// Without a bean, the title and message still show, and the other fields keep the text
		// from the layout.
		if(bean==null){
			return;
		}
		tv_name.setText(bean.getName());
		tv_money.setText(bean.getMoney()+"元");
		tv_incomeday.setText("匹配成功后开始计息");
		// With a fee rate of 0.5 and 30 days, this reads "手续费年化0.5%,持有满30天免费".
		tv_tips.setText("手续费年化"+bean.getFreerate()+"%,持有满"+bean.getFreedays()+"天免费");
	}
}
