/*
 * A date picker dialog that hides the soft keyboard when it is created and overrides onStop with
 * an empty body, so the base dialog's stop handling never runs.
 */
package com.galrono.firstp2p.stock.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public class StockDatePickerDialog extends DatePickerDialog {

    public StockDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onStop() {
        // 不调用父类的onStop
    }
}
