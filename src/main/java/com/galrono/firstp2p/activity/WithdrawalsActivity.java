/*
 * Withdrawal entry screen. loadData creates a unique orderId, binds the bank card view, shows the
 * cash balance and a highlighted tips text, and focuses the amount field. The submit button checks
 * that the amount is not empty and opens a confirm dialog with a WithdrawalsEventListener carrying
 * that text. requestWithdraw multiplies the amount by 100 and posts it to "payment/cashOut" with
 * the user's token and the orderId; AuthInfoCallback handles the response. A result code of 1001
 * for request 101 closes this screen.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.BankInfoView;
import com.galrono.firstp2p.view.MoneyEditText;
import com.galrono.firstp2p.vo.AuthInfoVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * 提现入口
 */
public class WithdrawalsActivity extends BaseActivity {

    private MoneyEditText amountEdit;
    private TextView tipsText;
    private TextView availableText;
    private TextView withdrawAllText;
    private Button submitButton;

    /**
     * Generated once per loadData, so repeated submissions from the same screen send the same
     * orderId.
     */
    String orderId;
    BankInfoView bankInfoView;
    /**
     * Holds the last amount sent, already multiplied by 100 and formatted.
     */
    private String money;

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.withdrawalsnew_activity);
    }

    @Override
    protected void initViews() {
        setupTitleBar(true, true);
        setHeaderTitle(getString(R.string.withdrawals));
        initHeader();
        bankInfoView = new BankInfoView(this);
        amountEdit = (MoneyEditText) findViewById(R.id.withdraw_edit_withdrawmoney);
        availableText = (TextView) findViewById(R.id.withdraw_tv_availableaccount);
        withdrawAllText = (TextView) findViewById(R.id.withdraw_tv_withdrawall);
        submitButton = (Button) findViewById(R.id.withdraw_btn_ok);
        tipsText = (TextView) findViewById(R.id.withdraw_tv_tips);
    }

    @Override
    protected void loadData() {
        getActivityTracker().register(this);
        orderId = CommonUtil.generateUniqueToken();
        bankInfoView.bindBankInfo();
        // The balance is shown in KEEP2SPLIT format, followed by the currency text.
        availableText.setText("现金余额:" + CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, UserInfoUtil.getUserinfo().getMoney()) + getString(R.string.yuan));
        tipsText.setText(CommonUtil.highlightText(SiteConfig.formatWithdrawDayText(R.string.withdrawals_tips), getColorValue(R.color.ui_320_red1)));
        amountEdit.requestFocus();
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
        withdrawAllText.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.withdraw_btn_ok:
                checkAndWithdraw();
                break;
            case R.id.withdraw_tv_withdrawall:
                // "Withdraw all" fills in the whole balance using KEEP2 rather than the display's
                // KEEP2SPLIT, then moves the cursor to the end.
                amountEdit.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2, false, UserInfoUtil.getUserinfo().getMoney()));
                amountEdit.setSelection(amountEdit.getText().length());
                break;
        }
    }

    /**
     * 开始提现
     */
    private void checkAndWithdraw() {
        String edit = amountEdit.getEditableText().toString();
        // Only emptiness is checked here; the text goes to the confirm dialog unchanged.
        if (!TextUtils.isEmpty(edit)) {
            WithdrawalsEventListener l = new WithdrawalsEventListener(this, edit);
            getDialogHelper().showConfirmDialog(l, edit);
        } else {
            showToast(getString(R.string.input_withdrawals_num));
        }
    }

    /**
     * 开始向后台发送提现请求
     *
     * @param edit
     */
    final void requestWithdraw(String edit) {
        this.getDialogHelper().showLoading(false);

        // 从UserInfoUtil获取
        String token = UserInfoUtil.getUserinfo().getToken();

        // Example: "12.34" parses to 12.34, becomes 1234.0 after the multiply, and is then
        // formatted with the INTEGER format.
        NumberFormat f = CommonUtil.getNumberFormat(CommonUtil.NumberFormatType.INTEGER);
        double d = CommonUtil.parseCleanDouble(edit);
        d = d * 100;
        money = f.format(d);

        RequestVo value = new RequestVo();
        value.setRequestUrl("payment/cashOut");
        value.requestDataMap = new HashMap<String, String>();
        value.requestDataMap.put("token", token);
        value.requestDataMap.put("orderId", orderId);
        value.requestDataMap.put("money",money);
        value.type = "post";
        value.context = this;
        value.obj = AuthInfoVo.class;

        // The callback receives the amount text as typed, not the value multiplied by 100.
        RequestDispatcher.dispatch(value, new AuthInfoCallback(this, this, edit), getRequestTag());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen closes only when both codes match and data is present; super still runs
        // either way.
        if (resultCode == 1001 && requestCode == 101 && data != null) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
