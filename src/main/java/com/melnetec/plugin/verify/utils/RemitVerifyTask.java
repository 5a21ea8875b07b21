/*
 * Chooses the next remittance-verification step from the model's remitStatus. "60010" shows the
 * error-times tip and "60011" the time-out tip, each in a dialog given a listener that finishes
 * the calling activity. "22" opens the amount-entry screen and "11" the card-authentication
 * screen, both started for a result under the given request code. Any other status does nothing.
 */
package com.melnetec.plugin.verify.utils;

import android.app.Activity;
import android.content.Intent;

import com.melnetec.plugin.verify.activity.CardAuthActivity;
import com.melnetec.plugin.verify.activity.FillAmountActivity;
import com.melnetec.plugin.verify.model.RemitModel;

public class RemitVerifyTask {

    /**
     * Package-private so that FinishClickListener can call finish on it.
     */
    Activity activity;
    private RemitModel model;
    private int requestCode = 11102;

    public RemitVerifyTask(Activity activity, RemitModel model, int requestCode) {
        super();
        this.activity = activity;
        this.model = model;
        this.requestCode = requestCode;
    }

    public void navigate() {

        if ("60010".equals(model.remitStatus) || "60011".equals(model.remitStatus)) {
            String timesTipPrefix = ResourceUtils.getString5(activity, "rz_tips_verify_erroor_times");
            try {
                // The tip string is a format pattern filled with the parsed times value. A
                // non-numeric or null times throws NumberFormatException, which is printed, and
                // the unformatted pattern is kept.
                String formated = String.format(timesTipPrefix, Integer.valueOf(model.times));
                timesTipPrefix = formated;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Only "60010" shows the count-formatted tip; "60011" loads a separate string.
            String tip = "60010".equals(model.remitStatus) ? timesTipPrefix : ResourceUtils
                    .getString5(activity, "rz_tips_verify_time_out");
            // The FinishClickListener passed here closes the calling activity; the phone-number
            // string is also handed to the dialog.
            CommonUtils.showStyledDialog(activity, null, tip, new FinishClickListener(this), true,
                                         ResourceUtils.getString5(activity, "rz_tips_melnetec_phone_num"), false, null,
                                         null, null, 0);
        } else if ("22".equals(model.remitStatus)) {
            Intent intent = new Intent(activity, FillAmountActivity.class);
            intent.putExtra("data", model);
            activity.startActivityForResult(intent, requestCode);
        } else if ("11".equals(model.remitStatus)) {
            Intent intent = new Intent(activity, CardAuthActivity.class);
            intent.putExtra("data", model);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
