/*
 * Watches the confirm-password field on the certificate screen. The next button is enabled only
 * when this field holds exactly six characters, equals the first password field and passes
 * StockUtils.isValidPassword; every other case disables it.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class StockCertificateConfirmPwdWatcher implements TextWatcher {
    final StockCertificateAct activity;

    StockCertificateConfirmPwdWatcher(StockCertificateAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        if (password.length() == 6) {
            if (password.equals(activity.passwordEdit.getText().toString())) {
                if (!StockUtils.isValidPassword(activity, password)) {
                    StockCertificateAct.setNextButtonState(false, activity.insertLayout, activity);
                } else {
                    StockCertificateAct.setNextButtonState(true, activity.insertLayout, activity);
                }
            } else {
                // The mismatch message appears only when both fields are six characters long, so
                // no warning shows while the first field is still being typed.
                if (activity.passwordEdit.getText().toString().length() == 6) {
                    activity.showMessage("两次密码输入不一致");
                }
                StockCertificateAct.setNextButtonState(false, activity.insertLayout, activity);
            }
        } else {
            StockCertificateAct.setNextButtonState(false, activity.insertLayout, activity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
