/*
 * Shows a single alert dialog that cannot be cancelled. Its text comes from the intent's "message"
 * extra, or from a built-in maintenance notice when that extra is missing. The dialog is created
 * in setLayout without any content view, and its only button hands control to
 * StockAlertExitListener.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.AlertDialog;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;

public class StockAlertActivity extends BaseActivity {

    String message;

    @Override
    protected void setLayout() {
        // The intent, its extras and the string are checked in turn, so a missing intent, bundle
        // or key all fall back to the default text.
        if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().getExtras().getString("message")!=null){
            message = getIntent().getExtras().getString("message");
        }else{
            message = "系统正在维护，请稍后再使用";
        }

        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton("确认", new StockAlertExitListener(this)).setCancelable(false).create().show();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {

    }



}
