/*
 * Binds ActiveActivity's list field to the view with id active_lv_content, failing if that view is
 * absent, and clears it again on unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class ActiveActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.ActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_lv_content, "field 'xlv_content'");
    target.xlv_content = finder.castView(view, R.id.active_lv_content, "field 'xlv_content'");
  }

  @Override public void unbind(T target) {
    target.xlv_content = null;
  }
}
