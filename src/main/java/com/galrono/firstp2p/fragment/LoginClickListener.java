/*
 * Starts LoginActivity from the login prompt. After login, the fragment's onResume runs
 * updateLoginView, which sees the logged-in user and starts the agreement requests.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener{

    final FundInfoFragment fragment;

    LoginClickListener(FundInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        fragment.startActivity(LoginActivity.createIntent(fragment.getContext(), null));
    }
}
