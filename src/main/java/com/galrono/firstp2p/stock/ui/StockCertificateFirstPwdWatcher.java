/*
 * Mirror of StockCertificateConfirmPwdWatcher for the first password field: a six-character valid
 * password that equals the confirm field enables the next button, and a wrong length or an invalid
 * password disables it.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class StockCertificateFirstPwdWatcher implements TextWatcher {
    final StockCertificateAct activity;

    StockCertificateFirstPwdWatcher(StockCertificateAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        if (password.length() == 6) {
            if (!StockUtils.isValidPassword(activity, password)) {
                StockCertificateAct.setNextButtonState(false, activity.insertLayout, activity);
            } else if (password.equals(activity.confirmPasswordEdit.getText().toString())) {
                StockCertificateAct.setNextButtonState(true, activity.insertLayout, activity);
            }
        } else {
            StockCertificateAct.setNextButtonState(false, activity.insertLayout, activity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
