/*
 * Shows the result screen after a transfer application succeeds. createIntent packs a
 * DtbSuccessBean into the intent, initData reads it back and fills the name and two amount fields,
 * and the OK button notifies other screens before closing this one. bindViews needs the layout
 * from initLayout, and setListeners and initData use the views that bindViews binds.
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

@Deprecated
public class DtbTransSuccessActivity extends BaseActivity {

	
	@Bind(R.id.invest_success_message)
	TextView tv_message;
	
	@Bind(R.id.dtbtranssuccess_name)
	TextView tv_name;
	
	@Bind(R.id.dtbtranssuccess_money)
	TextView tv_transmoney;
	
	@Bind(R.id.dtbtranssuccess_poundmoney)
	TextView tv_poundmoney;
	
	@Bind(R.id.dtbtranssuccess_btn_ok)
	Button btn_ok;
	
	
	DtbSuccessBean successBean;
	
	/**
	 * Build the launch intent here so the extra key matches the one initData reads; the bean
	 * travels as a Parcelable extra.
	 */
	public static Intent createIntent(Context context,DtbSuccessBean successBean)
	{
		Intent it = new Intent(context, DtbTransSuccessActivity.class);
		it.putExtra("key_dtbsuccessbean", successBean);
		return it;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initLayout() {
		setContentView(R.layout.dtb_transsuccess_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		btn_ok.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.dtbtranssuccess_btn_ok:
			// Before closing, calls CommonUtil.invokeCallBack for DtbInvestmentProjectsActivity
			// with 26 and an empty argument array, then sends the dtbfinish broadcast that
			// DtbTransWebviewActivity listens for, so those screens finish as well.
			CommonUtil.invokeCallBack(DtbInvestmentProjectsActivity.class, 26, new Object[0]);
			CommonUtil.sendAppBroadcast("com.galrono.firstp2p.dtbfinish");
			finish();
			break;
		}

	}

	@Override
	protected void initData() {
		successBean = getIntent().getParcelableExtra("key_dtbsuccessbean");
		setTitleText("提示");
		tv_message.setText("申请转让成功");
		// A missing extra leaves successBean null; the title and message are still set, but the
		// three detail fields keep their layout text. Amounts get the 元 suffix, so money 100 shows
		// as "100元".
		if(successBean!=null){
			tv_name.setText(successBean.getName());
			tv_transmoney.setText(successBean.getMoney()+"元");
			tv_poundmoney.setText(successBean.getPoundmoney()+"元");
		}
	}

}
