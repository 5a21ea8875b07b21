/*
 * Enables the fund sign button only while the watched check box is checked, by looking the button
 * up inside a given view.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.galrono.firstp2p.R;

class FundSignCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FundInfoFragment fragment;
    final View view;

    FundSignCheckListener(FundInfoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button is found on every change, so the view passed in must contain fund_btn_sign.
        view.findViewById(R.id.fund_btn_sign).setEnabled(isChecked);
    }
}
