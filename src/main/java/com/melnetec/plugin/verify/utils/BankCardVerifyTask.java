/*
 * Routes a bank-card verification step to one of two screens based on the model's transfer status.
 * Each screen gets the model as the "data" extra and is started for a result, so the caller's
 * onActivityResult receives it under the given request code. A status other than "02" or "03"
 * starts nothing.
 */
package com.melnetec.plugin.verify.utils;

import android.app.Activity;
import android.content.Intent;

import com.melnetec.plugin.verify.activity.TransferValidateActivity;
import com.melnetec.plugin.verify.activity.TransferValidateTipActivity;
import com.melnetec.plugin.verify.model.TransferModel;

public class BankCardVerifyTask {

    private Activity activity;
    private TransferModel model;
    /**
     * The 11101 initializer is always replaced by the constructor argument.
     */
    private int requestCode = 11101;

    public BankCardVerifyTask(Activity activity, TransferModel model, int requestCode) {
        super();
        this.activity = activity;
        this.model = model;
        this.requestCode = requestCode;
    }

    public void navigate() {

        if ("02".equals(model.transferStatus)) {
        	//需要展示小额打款提示
            Intent intent = new Intent(activity, TransferValidateTipActivity.class);
            intent.putExtra("data", model);
            activity.startActivityForResult(intent, requestCode);
        } else if ("03".equals(model.transferStatus)) {
        	//小额打款结果确认
            Intent intent = new Intent(activity, TransferValidateActivity.class);
            intent.putExtra("data", model);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
