/*
 * Passes the card number field's focus state to the activity's keyboard visibility setter, so
 * gaining focus shows the keyboard and losing focus hides it.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * 卡号输入控件的焦点监听
 */
class ChangeCardFocusListener implements View.OnFocusChangeListener {

    final ChangeBankCardActivity activity;

    ChangeCardFocusListener(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.setSoftKeyboardVisible(hasFocus);
    }
}
