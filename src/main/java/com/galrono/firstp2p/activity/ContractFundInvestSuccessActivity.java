/*
 * Confirms a finished fund purchase: shows the fund name and formatted amount from intent extras,
 * plus one of two interest-start texts chosen by FundStatus. A user info request is sent as soon
 * as the layout is set. The list button calls CommonUtil.invokeCallBack for two fund screens and
 * opens the fund account list. The close button and the back key both go to TabNewMainActivity
 * with CLEAR_TOP.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.UserinfoVo;

public class ContractFundInvestSuccessActivity extends BaseActivity {
    /**
     * Extra keys that callers must use for the fund name and amount.
     */
    public static String EXTRA_FUND_NAME = "PurchaseFundName";

    public static String EXTRA_FUND_AMOUNT = "PurchaseFundAmount";

    private TextView nameView;
    private TextView moneyView;
    private TextView incomeDayView;
    private Button loadListButton;
    private Button closeButton;
    LinearLayout incomeDayLayout;
    private int fundStatus = 0;
    TextView tipsView;
    @Override
    protected void initContentView() {
        setContentView(R.layout.contractfund_invest_success);
        // Sent right after the layout is set, before initViews; ContractFundUserInfoCallback
        // receives the response.
        requestUserInfo();
    }

    /**
     * 请求个人信息
     */
    public void requestUserInfo() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/info");
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.obj = UserinfoVo.class;
        RequestDispatcher.dispatch(requestVo, new ContractFundUserInfoCallback(this, this), getRequestTag());
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.invest_success));
        nameView = (TextView) findViewById(R.id.investsuccess_name);
        moneyView = (TextView) findViewById(R.id.investsuccess_money);
        incomeDayView = (TextView) findViewById(R.id.investsuccess_incomeday);
        incomeDayLayout = (LinearLayout) findViewById(R.id.fundinvestsuccess_lin_incomeday);
        tipsView = (TextView) findViewById(R.id.fundinvestsuccess_tv_tips);
        loadListButton = (Button) findViewById(R.id.investsuccess_btn_loadlist);
        closeButton = (Button) findViewById(R.id.investsuccess_btn_close);
    }

    @Override
    protected void initListeners() {
        loadListButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.investsuccess_btn_loadlist:
                // Both fund screens get callback code 1 before the account list opens with
                // argument 1 and this screen finishes.
                CommonUtil.invokeCallBack(ContractFundAppointmentDetailWebviewActivity.class, 1, true);
                CommonUtil.invokeCallBack(WebViewContractFundConfirmActivity.class, 1, true);
                startActivity(FundAccountActivity.createIntent(getActivityContext(), 1));
                finish();
                break;
            case R.id.investsuccess_btn_close:
                // This path does not call finish; CLEAR_TOP closes the activities above an
                // existing TabNewMainActivity in the task.
                goToMainActivity();
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing FundStatus extra gives 0, which takes the else branch.
            this.fundStatus = intent.getIntExtra("FundStatus", 0);
        }

        String strFundName = getIntent().getStringExtra(EXTRA_FUND_NAME);
        String strFundNum = getIntent().getStringExtra(EXTRA_FUND_AMOUNT);
        strFundNum = formatMoney(strFundNum);
        // "元" is added even when formatMoney returns empty text, so a missing amount shows only
        // "元".
        strFundNum = strFundNum + "元";
        String incomeDateText;
        // Status 1 hides the tips; any other status hides the income-day row instead.
        if (fundStatus == 1) {
            incomeDateText = "基金成立后开始计息";
            tipsView.setVisibility(View.GONE);
        }else{
            incomeDateText = "停止交易日后开始计息";
            incomeDayLayout.setVisibility(View.GONE);
        }
        String strFundMoney = strFundNum;
        nameView.setText(strFundName);
        moneyView.setText(strFundMoney);
        incomeDayView.setText(incomeDateText);
        
    }

    /**
     * 格式化金额字符串，为空时返回空串
     */
    public String formatMoney(String moneyStr){
        if(StringUtil.isEmpty(moneyStr)){
            return "";
        }

        // Formats the amount with CommonUtil.formatMoney and then trims trailing zeros from that
        // result.
        return CommonUtil.trimTrailingZeros(CommonUtil.formatMoney(moneyStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void goToMainActivity() {
        Intent intent = new Intent(this, TabNewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, which consumes the key, and goes to the main screen; other keys keep
        // the default handling.
        boolean ret = true;
        //处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToMainActivity();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
