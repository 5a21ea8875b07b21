/*
 * Lets the user enter an invite code to apply for a loan and open the loan product's detail page.
 * The confirm button starts disabled in initData, and a CodeTextWatcher is attached to the code
 * field. A tap on confirm trims the code, rejects it if empty, and posts it to
 * account/intention_code, whose reply is parsed as LendMoneyCodeVo and handled by
 * LendMoneyApplyCallback.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.LendMoneyCodeVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class LendMoneyCouponActivity extends BaseActivity {
	Button confirmButton;
	EditText codeEdit;
	private TextView detailText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_lendmoney);
	}

	@Override
	protected void initViews() {
		confirmButton = (Button) findViewById(R.id.lendmoney_btn_ok);
		codeEdit = (EditText) findViewById(R.id.lendmoney_edit_code);
		detailText = (TextView) findViewById(R.id.lendmoney_tv_detail);
	}

	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(this);
		detailText.setOnClickListener(this);
		setEventListener(new CouponEventListener(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lendmoney_btn_ok:
			// Trimming first means a code of only spaces counts as empty and produces the toast
			// instead of a request.
			String code = codeEdit.getText().toString().trim();
			if (StringUtil.isEmpty(code)) {
				showToast("邀请码不可为空");
				return;
			}
			requestIntentionCode(code);
			break;

		// 查看产品详情
		case R.id.lendmoney_tv_detail:
			Intent intent = new Intent(getActivity(),
					WebViewActivity.class);
			intent.putExtra("title", "产品详情");
			// The detail URL comes from SiteConfig, not from the Intent.
			intent.putExtra("url", SiteConfig.getLendMoneyDetailUrl());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 验证邀请码
	 */
	public void requestIntentionCode(String code) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/intention_code");
		requestVo.type = "post";
		requestVo.requestDataMap = new HashMap<String, String>();
		// The trimmed code is the only request parameter.
		requestVo.requestDataMap.put("code", code);
		requestVo.context = getActivity();
		requestVo.obj = LendMoneyCodeVo.class;
		RequestDispatcher.dispatch(requestVo, new LendMoneyApplyCallback(this,
				getActivity()), getActivity().getRequestTag());
	}

	@Override
	protected void initData() {
		setTitleText("借款申请");
		showBackButtons(true, true);
		// The button is disabled here after initListeners has attached the text watcher.
		confirmButton.setEnabled(false);
	}
}
