/*
 * Watches a third text field on StockPersonalInfoActivity and runs after each edit. If the field
 * has text, the activity recomputes its submit button; if it is empty, the bottom button state is
 * set to false directly.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

class PersonalInfoTextWatcher3 implements TextWatcher {

    final StockPersonalInfoActivity activity;


    PersonalInfoTextWatcher3(StockPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field skips updateSubmitButton, so the activity's own checks never run for that
        // case.
        if(s.toString().length()>0){
            activity.updateSubmitButton();
        }else{
            StockUtils.setBottomButtonState(false, activity.bottomLayout, activity);
        }
    }

}
