/*
 * Opens the first contract from the controller's ID card data in StockWebViewActivity, under a
 * Chinese title naming the personal digital certificate application responsibility letter, with
 * request code 11 so the result comes back to the activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.util.StringUtil;

class IdUploadContractClickListener implements View.OnClickListener {

    private final StockIDUploadActivity activity;

    IdUploadContractClickListener(StockIDUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when the contract list is empty or the first URL is empty; later contracts
        // are never read.
        if (activity.controller.getIdCard().getContracts().size() > 0) {
            String url = activity.controller.getIdCard().getContracts().get(0).getUrl();
            if (!StringUtil.isEmpty(url)) {
                Intent intent = new Intent(activity, StockWebViewActivity.class);
                intent.putExtra("title", "个人数字证书申请责任书");
                intent.putExtra("url", url);
                activity.startActivityForResult(intent, 11);
            }
        }
    }
}
