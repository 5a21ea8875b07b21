/*
 * Binds the success screen's two buttons to RegistSuccessActivity's fields by id, casting each to
 * its field type, and unbind clears both. A missing or mistyped view stops binding and is reported
 * with the quoted field name.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class RegistSuccessActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.RegistSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registsuccess_btn_gotoauthentication, "field 'btn_gotoauthen'");
    target.btn_gotoauthen = finder.castView(view, R.id.registsuccess_btn_gotoauthentication, "field 'btn_gotoauthen'");
    view = finder.findRequiredView(source, R.id.registsuccess_btn_walkaround, "field 'btn_walkaround'");
    target.btn_walkaround = finder.castView(view, R.id.registsuccess_btn_walkaround, "field 'btn_walkaround'");
  }

  /**
   * Drops both button references, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_gotoauthen = null;
    target.btn_walkaround = null;
  }
}
