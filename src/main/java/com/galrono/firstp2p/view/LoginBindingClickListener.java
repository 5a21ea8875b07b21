/*
 * A debounced click listener that forwards the clicked view to HomeCardLogin.onClick. The base
 * class drops clicks that arrive before its posted re-enable has run.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBindingClickListener extends DebouncingOnClickListener {
    final HomeCardLogin$$ViewBinder binder;
    final HomeCardLogin login;

    LoginBindingClickListener(HomeCardLogin$$ViewBinder homeCardLogin$$ViewBinder, HomeCardLogin login) {
        super();
        this.binder = homeCardLogin$$ViewBinder;
        this.login = login;
    }

    @Override public void doClick(View view) {
        login.onClick(view);
    }
}
