/*
 * Opens the first registration step from the login view, tagging the intent with "key_registfrom"
 * set to 1.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.RegistStepOneActivity;

class LoginViewRegisterClickListener extends DebouncedClickListener {

    final HomeCardGeneral.LoginView view;

    LoginViewRegisterClickListener(HomeCardGeneral.LoginView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent(view.activity, RegistStepOneActivity.class);
        intent.putExtra("key_registfrom", 1);
        view.activity.startActivity(intent);
    }
}
