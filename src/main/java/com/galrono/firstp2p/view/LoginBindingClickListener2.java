/*
 * Forwards the clicked view to HomeCardLogin.onClick through the butterknife debouncing base
 * class, which drops clicks that arrive before its posted re-enable has run.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBindingClickListener2 extends DebouncingOnClickListener {
    final HomeCardLogin$$ViewBinder binder;
    final HomeCardLogin login;

    LoginBindingClickListener2(HomeCardLogin$$ViewBinder homeCardLogin$$ViewBinder, HomeCardLogin login) {
        super();
        this.binder = homeCardLogin$$ViewBinder;
        this.login = login;
    }

    @Override public void doClick(View view) {
        login.onClick(view);
    }
}
