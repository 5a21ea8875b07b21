/*
 * Binds the login panel's two buttons by id into a LoginView's fields, casting each to Button, and
 * unbind nulls both. LoginView runs this bind before it attaches click listeners, because the
 * fields are null until then.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$LoginView$$ViewBinder<T extends HomeCardGeneral.LoginView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homecardlogin_btn_login, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.homecardlogin_btn_login, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.homecardlogin_btn_regist, "field 'mRegistBtn'");
    target.mRegistBtn = finder.castView(view, R.id.homecardlogin_btn_regist, "field 'mRegistBtn'");
  }

  @Override public void unbind(T target) {
    target.mLoginBtn = null;
    target.mRegistBtn = null;
  }
}
