/*
 * Binds EmailChangeActivity's password field, new-email field and confirm button from its layout,
 * and nulls them on unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class EmailChangeActivity$$ViewBinder<T extends EmailChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is absent, and castView casts each
   * view to EditText or Button to match its field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.edit_pwd = finder.castView(finder.findRequiredView(source, R.id.emailchange_edit_pwd, "field 'edit_pwd'"), R.id.emailchange_edit_pwd, "field 'edit_pwd'");
    target.edit_newemail = finder.castView(finder.findRequiredView(source, R.id.emailchange_edit_newemail, "field 'edit_newemail'"), R.id.emailchange_edit_newemail, "field 'edit_newemail'");
    target.btn_change = finder.castView(finder.findRequiredView(source, R.id.emailchange_btn_ok, "field 'btn_change'"), R.id.emailchange_btn_ok, "field 'btn_change'");
  }

  /**
   * Clearing the fields drops the activity's references to its views; reading edit_pwd or
   * edit_newemail after this gives null.
   */
  @Override public void unbind(T target) {
    target.edit_pwd = null;
    target.edit_newemail = null;
    target.btn_change = null;
  }
}
