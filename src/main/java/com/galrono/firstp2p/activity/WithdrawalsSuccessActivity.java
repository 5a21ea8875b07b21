/*
 * Shows the result after a successful withdrawal. createIntent packs the amount and a tips message
 * under the keys that loadData reads back. loadData sets the header, shows the amount followed by
 * 元 and fills in the arrival-date text from SiteConfig. The back button closes the screen.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.SiteConfig;

public class WithdrawalsSuccessActivity extends BaseActivity {

    //提现成功提示
    TextView moneyText;//提现金额textview
    TextView dateText;//到账日期模板
    Button backButton;

    String withdrawMoney;
    String tipsMessage;

    /**
     * The keys here must match the ones loadData reads, including the spelling
     * "key_withrawalsmoney".
     */
    public static Intent createIntent(Context context, String withdrawMoney, String tipsMessage) {
        Intent intent = new Intent(context, WithdrawalsSuccessActivity.class);
        intent.putExtra("key_withrawalsmoney", withdrawMoney);
        intent.putExtra("key_tipsmessage", tipsMessage);
        return intent;
    }

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdrawalssuccess);
    }

    @Override
    protected void initViews() {
        moneyText = (TextView) findViewById(R.id.withdrawsuccess_tv_money);
        dateText = (TextView) findViewById(R.id.withdrawsuccess_tv_incomedate);
        backButton = (Button) findViewById(R.id.withdrawsuccess_btn_backtomine);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

        setHeaderTitle(getString(R.string.tips));
        // Read in loadData rather than initViews, after the views have already been found.
        withdrawMoney = getIntent().getStringExtra("key_withrawalsmoney");
        tipsMessage = getIntent().getStringExtra("key_tipsmessage");

        // 提现成功提示
        moneyText.setText(withdrawMoney + "元");

        // The date text comes from a site-configured template, not from the intent.
        dateText.setText(SiteConfig.formatWithdrawDayText(R.string.withdrawals_success_incomedate_content));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The only handled click is the back button, which just finishes this screen.
            case R.id.withdrawsuccess_btn_backtomine:
                finish();
                break;
        }
    }
}
