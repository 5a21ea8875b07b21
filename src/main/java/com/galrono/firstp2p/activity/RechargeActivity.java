/*
 * Recharge screen that shows bank card info and the cash balance, takes an amount, asks the server
 * for a recharge order and hands the order details to the Melnetec payment SDK. initData binds the
 * bank info, shows the cached balance and fetches the recharge limit, and onResume refreshes the
 * account summary. submitRecharge rejects empty input, and applyRecharge scales the amount and
 * posts it. gotoMelneTec launches the SDK with the order fields and reacts to its result code.
 * moneyText is shared between applyRecharge and the SDK result handler for event tracking.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.BankInfoView;
import com.galrono.firstp2p.view.MoneyEditText;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.RechargeLimitVo;
import com.galrono.firstp2p.vo.RechargeVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.melnetec.plugin.utils.MelnetecInterface;

import java.util.HashMap;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

	/**
	 * Holds the last submitted amount after scaling by 100. The SDK result handler reads it when
	 * tracking a successful recharge.
	 */
	String moneyText;

	/**
	 * Keys for the bundle passed to the payment SDK.
	 */
	protected final String userIdKey = "key_user_id";
	protected final String merchantIdKey = "key_merchant_id";
	protected final String outOrderIdKey = "key_out_order_id";
	protected final String trustp2pFlagKey = "key_trustp2pflag";

	@Override
	protected void initContentView() {
		setContentView(R.layout.rechargnew_activity);
	}

	@Override
	protected void initViews() {
		addLeftReturnView(true,true);
		addMidTitleView(getString(R.string.recharge));
		setupCommonViews();
		rechargeHelper = new BankInfoView(this);
		recordText = (TextView) findViewById(R.id.recordText);
		recordText.setVisibility(View.VISIBLE);
		availableText = (TextView) findViewById(R.id.rechargenew_tv_availableaccount);
		amountInput = (MoneyEditText) findViewById(R.id.rechargenew_edit_rechargemoney);
		nextButton = (Button) findViewById(R.id.rechargenew_btn_nextstep);
		limitText = (TextView) findViewById(R.id.bankinfo_tv_limit);
	}

	@Override
	protected void initListeners() {
		nextButton.setOnClickListener(this);
		recordText.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rechargenew_btn_nextstep: {
			submitRecharge();
			break;
		}
			// Opens the recharge history screen.
			case R.id.recordText:
				startActivity(new Intent(getContext(), ChargeRecordsActivity.class));
				break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		this.getActivityTracker().register(this);
		rechargeHelper.bindBankInfo();
		this.refreshBalanceText();
		//获取充值Limit
		this.loadRechargeLimit();
		this.amountInput.requestFocus();
	}

	public void loadRechargeLimit(){
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("payment/query_limit");
		requestVo.type = "post";
		requestVo.context = getBaseActivity();
		requestVo.obj = RechargeLimitVo.class;
		RequestDispatcher.dispatch(requestVo,new RechargeLimitCallback(this,getBaseActivity()),getBaseActivity().getRequestTag());
	}

	/*----------------------------网络请求-------------------------------------*/
	/**
	 * 提交验证
	 */
	public void submitRecharge() {
		String mountString = amountInput.getEditableText().toString();

		// Empty input only shows a toast, and no request is sent.
		if (StringUtil.isEmpty(mountString)) {
			showToast(getString(R.string.input_recharge_num));
		} else {
			applyRecharge(mountString);
		}
	}

	public void applyRecharge(String money) {
		getProgressDialog().show(false);
		// The amount is multiplied by 100 and formatted as an integer. For example, an input of
		// 12.5 becomes 1250 before formatting.
		moneyText = CommonUtil.getNumberFormat(CommonUtil.NumberFormatType.INTEGER).format(CommonUtil.parseCleanDouble(money) * 100);

		// The token comes from the cached user info and is sent alongside the scaled amount.
		String token = UserInfoUtil.getUserinfo().getToken();
		RequestVo applyrequestVo = new RequestVo();
		applyrequestVo.setRequestUrl("payment/apply");
		applyrequestVo.requestDataMap = new HashMap<String, String>();
		applyrequestVo.requestDataMap.put("token", token);
		applyrequestVo.requestDataMap.put("money", moneyText);
		applyrequestVo.type = "post";
		applyrequestVo.context = this;
		applyrequestVo.obj = RechargeVo.class;
		RequestDispatcher.dispatch(applyrequestVo, new RechargeCallback(this, this), getRequestTag());
	}

	/**
	 * 调用优付通充值平台
	 *
	 * @param merchantId 商户ID
	 * @param userId   用户标识
	 * @param outOrderId       订单号
	 * @param sign     签名
	 * @param trustp2pFlag 托管标识
	 */
	public void gotoMelneTec(String merchantId, String userId, String outOrderId, String sign, String trustp2pFlag) {
		Bundle params = new Bundle();
		// 商户号
		if (merchantId != null && merchantId.length() > 0) {
			params.putString(this.merchantIdKey, merchantId);
		}
		// 用户标识
		if (userId != null && userId.length() > 0) {
			params.putString(this.userIdKey, userId);
		}
		// 订单号
		if (outOrderId != null && outOrderId.length() > 0) {
			params.putString(this.outOrderIdKey, outOrderId);
		}

		if (trustp2pFlag != null && trustp2pFlag.length() > 0) {
			params.putString(this.trustp2pFlagKey, trustp2pFlag);
		}
		// Unlike the other fields, the signature is stored under the literal key "sign".
		if (sign != null && sign.length() > 0) {
			// 签名
			params.putString("sign", sign);
		}

		// The Handler is created on the calling thread, so onReceiveResult is delivered on that
		// thread's looper.
		MelnetecInterface.gotoPay(this, params, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Result code 0 counts as success. It is tracked with the scaled amount as the
                // "__ct__" parameter.
                if (0 == resultCode) {
                	//完成充值
                	CommonUtil.trackEvent(RechargeActivity.this, "rechargesuccess");
                	HashMap<String, String> params = new HashMap<String, String>();
                	params.put("__ct__", String.valueOf(moneyText));
                	CommonUtil.trackEventWithParams(getBaseActivity(), "amountRecharge", params);
                }
                //finish
                switch (resultCode) {
                	case -1:
                		finish();
                		break;
                	case 0:
                		CommonUtil.invokeCallBack(InvestConfirmWebViewActivity.class, 21, new Object[]{});
						CommonUtil.invokeCallBack(WebViewContractFundConfirmActivity.class, 21, new Object[]{});
						CommonUtil.invokeCallBack(WebViewThirdPartiesActivity.class, 21, new Object[]{});
						CommonUtil.invokeCallBack(DtbInvestConfirmWebviewActivity.class, 21, new Object[]{});
                		finish();
                        break;
                	default:
                		break;
                }
                // Runs after every result code, whichever branch was taken.
                MobileApplication.myApplication.setInSdk(true);
            }
        });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Account data is refreshed on each resume, for example after returning from the payment
		// SDK or the history screen.
		loadAccountSummary();
	}

	final void refreshBalanceText(){
		// Balance text is built from the cached user info, not from the account request, so it
		// reflects whatever that cache holds when called.
		String formatAmount = "现金余额:" + CommonUtil.formatAmount(CommonUtil.NumberFormatType.KEEP2SPLIT, false,
				UserInfoUtil.getUserinfo().getMoney()) + getString(R.string.yuan);
		availableText.setText(formatAmount);
	}

	/**
	 * 获取充值账户信息
	 */
	public void loadAccountSummary(){
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/summary");
		requestVo.type = "post";
		requestVo.context = getBaseActivity();
		requestVo.obj = AccountVo.class;
		RequestDispatcher.dispatch(requestVo,new AccountCallback(this,getBaseActivity()),getBaseActivity().getRequestTag());
	}

	/*******************************************成员变量*****************************************************/

	BankInfoView rechargeHelper;

	TextView limitText;
	private TextView availableText;
	private MoneyEditText amountInput;
	private Button nextButton;

	private TextView recordText;

	private int payState = 0;
}
