/*
 * Buys a money-market fund from the account balance. The fund's name, code, weekly yield and
 * minimum purchase come from intent extras read in initLayout. They are shown in initData next to
 * the user's available balance. The contract link opens the fund agreement. The invest button
 * sends a single purchase POST, and on success the page opens the success page. The page closes
 * itself when that success flow reports result code 1.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.PurchaseVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 货币基金投资确认：输入金额，阅读基金协议，从账户余额购买。
 */
public class MonetaryFundInvestConfirmActivity extends BaseActivity {

    String fundName, fundCode, fundWeeklyYield, fundLeastPurchase;
    TextView nameView, yieldView, leastView, balanceView, contractView;
    EditText amountEdit;
    Button investButton;

    @Override
    protected void initLayout() {
        // Extras are read here, before initViews and initData use them.
        setContentView(R.layout.monetaryfund_invest_confirm);
        Intent intent = getIntent();
        fundName = intent.getStringExtra("FundName");
        fundCode = intent.getStringExtra("FundCode");
        fundWeeklyYield = intent.getStringExtra("FundWeeklyYield");
        fundLeastPurchase = intent.getStringExtra("FundLeastPurchase");
    }

    @Override
    protected void initViews() {
        // Both header options are turned on before the title is set.
        setHeaderBar(true, true);
        setTitle("投资确认");
        nameView = (TextView) findViewById(R.id.monetaryconfirm_tv_name);
        yieldView = (TextView) findViewById(R.id.monetaryconfirm_tv_yield);
        leastView = (TextView) findViewById(R.id.monetaryconfirm_tv_least);
        balanceView = (TextView) findViewById(R.id.monetaryconfirm_tv_balance);
        contractView = (TextView) findViewById(R.id.monetaryconfirm_tv_contract);
        amountEdit = (EditText) findViewById(R.id.monetaryconfirm_et_amount);
        investButton = (Button) findViewById(R.id.monetaryconfirm_btn_invest);
    }

    @Override
    protected void initListeners() {
        contractView.setOnClickListener(this);
        investButton.setOnClickListener(this);
        // 投资成功页通知（code 1）时关闭本页
        registerCallBack(new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object... args) {
                if (resultCode == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        nameView.setText(fundName);
        yieldView.setText(fundWeeklyYield);
        // The minimum purchase is only displayed. invest does not compare the amount against it.
        leastView.setText(fundLeastPurchase + "元起投");
        // The balance comes from the cached user info at the moment the page opens, formatted by
        // CommonUtil.
        balanceView.setText("可用余额: " + CommonUtil.formatMoney(String.valueOf(UserInfoUtil.getUserinfo().getMoney())) + "元");
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.monetaryconfirm_tv_contract) {
            Intent intent = new Intent(this, MonetaryFundContractActivity.class);
            // The agreement page receives only the fund code.
            intent.putExtra("FundCode", fundCode);
            startActivity(intent);
        } else if (v.getId() == R.id.monetaryconfirm_btn_invest) {
            invest();
        }
    }

    void invest() {
        // The amount is trimmed and otherwise sent as typed. For example, " 500 " is sent as 500.
        final String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入投资金额");
            return;
        }
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/purchase");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = PurchaseVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("fundCode", fundCode);
        vo.requestDataMap.put("amount", amount);
        getDialogHelper().showLoading();
        // One POST to user/purchase with fundCode and amount, and no separate order or password
        // step.
        RequestDispatcher.dispatch(vo, new HttpCallback<PurchaseVo>(this) {
            @Override
            public void onSuccess(PurchaseVo result) {
                getDialogHelper().dismissLoading();
                Intent intent = new Intent(getContext(), MonetaryFundInvestSuccessActivity.class);
                intent.putExtra("PurchaseFundName", fundName);
                // The success page shows the amount the server returned. If the result is null, it
                // falls back to the amount entered.
                intent.putExtra("PurchaseFundAmount", result != null ? result.getAmount() : amount);
                startActivity(intent);
            }

            @Override
            public void onError(String code, String message) {
                // The base class handles the error first. The loading dialog is then dismissed so
                // the user can try again.
                super.onError(code, message);
                getDialogHelper().dismissLoading();
            }
        }, getRequestTag());
    }
}
