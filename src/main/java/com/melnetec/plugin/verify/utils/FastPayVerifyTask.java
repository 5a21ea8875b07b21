/*
 * Opens a fast-pay screen chosen by the model's fastPayStatus. "02" opens the result screen with
 * the model, account number and status. "01", "03" and "10" open the verification screen with the
 * model and the caller's ResultReceiver. Both use startActivity rather than a result request, and
 * any other status does nothing.
 */
package com.melnetec.plugin.verify.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;

import com.melnetec.plugin.verify.activity.FastPayResultActivity;
import com.melnetec.plugin.verify.activity.FastPayVerifyActivity;
import com.melnetec.plugin.verify.model.FastPayModel;

public class FastPayVerifyTask {

    private Activity activity;
    private FastPayModel model;
    private int requestCode = 11103;
    /**
     * Only the verification screen gets this receiver, under the "key_receiver" extra.
     */
    private ResultReceiver receiver;

    public FastPayVerifyTask(Activity activity, FastPayModel model, int requestCode, ResultReceiver receiver) {
        super();
        this.activity = activity;
        this.model = model;
        this.requestCode = requestCode;
        this.receiver = receiver;
    }

    public void navigate() {
        Logger.logDebug("fast status", "-----" + model.fastPayStatus);
        if("02".equals(model.fastPayStatus)){
            Intent intent = new Intent(activity, FastPayResultActivity.class);
            intent.putExtra("fastPayModel", model);
            intent.putExtra("accountNo", model.fastPayAccountNo);
            intent.putExtra("status", model.fastPayStatus);
            activity.startActivity(intent);
        } else if("01".equals(model.fastPayStatus) || "03".equals(model.fastPayStatus) || "10".equals(model.fastPayStatus))  {
            Intent intent = new Intent(activity, FastPayVerifyActivity.class);
            intent.putExtra("data", model);
            intent.putExtra("key_receiver", receiver);
            activity.startActivity(intent);
        }
    }
}
