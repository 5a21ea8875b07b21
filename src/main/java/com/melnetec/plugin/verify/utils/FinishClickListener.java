/*
 * Finishes the activity held by the given RemitVerifyTask when clicked, reading its
 * package-private activity field.
 */
package com.melnetec.plugin.verify.utils;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final RemitVerifyTask navigator;

    FinishClickListener(RemitVerifyTask navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View paramView) {
        navigator.activity.finish();
    }
}
