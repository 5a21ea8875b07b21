/*
 * Shows the fund purchase confirmation layout; every BaseActivity setup hook stays empty.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

public class ContractFundInvestConfirmActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, after super.onCreate, instead of in initContentView.
        setContentView(R.layout.contractfund_invest_confrim_activity);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {

    }
}
