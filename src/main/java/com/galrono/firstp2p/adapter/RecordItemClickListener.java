/*
 * Opens the web detail page of a purchase record when its title area is tapped, or opens the login
 * screen instead when no user is logged in.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.WebViewContractFundLoadDetailActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.vo.FundRecodeItem;

/**
 * 购买记录点击类
 */
class RecordItemClickListener implements View.OnClickListener {
    final FundRecordAdapter adapter;
    final FundRecodeItem item;

    RecordItemClickListener(FundRecordAdapter fundRecordAdapter, FundRecodeItem fundRecodeItem) {
        this.adapter = fundRecordAdapter;
        this.item = fundRecodeItem;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the activity reports clicks as blocked.
        if (!this.adapter.activity.isClickBlocked()) {
            if (!UserInfoUtil.isLogin()) {
                // Gives the login screen 'FundInvest' as its source and returns without opening
                // the detail page.
                this.adapter.activity.startActivity(LoginActivity.createIntent(this.adapter.activity, "FundInvest"));
                return;
            }
            String titleContent = this.item.getCode();
            Intent mIntent = new Intent(this.adapter.activity, WebViewContractFundLoadDetailActivity.class);
            // The record's code is passed under the 'FundId' extra.
            mIntent.putExtra("FundId", titleContent);
            this.adapter.activity.startActivity(mIntent);
        }
    }
}
