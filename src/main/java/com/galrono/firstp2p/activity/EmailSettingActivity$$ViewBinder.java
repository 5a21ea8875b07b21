/*
 * Binds EmailSettingActivity's email field and confirm button from its layout, and nulls them on
 * unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class EmailSettingActivity$$ViewBinder<T extends EmailSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name; castView casts each view
   * to EditText or Button.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.edit_email = finder.castView(finder.findRequiredView(source, R.id.emailsetting_edit_email, "field 'edit_email'"), R.id.emailsetting_edit_email, "field 'edit_email'");
    target.btn_setting = finder.castView(finder.findRequiredView(source, R.id.emailsetting_btn_ok, "field 'btn_setting'"), R.id.emailsetting_btn_ok, "field 'btn_setting'");
  }

  /**
   * After this, both of the activity's view fields are null.
   */
  @Override public void unbind(T target) {
    target.edit_email = null;
    target.btn_setting = null;
  }
}
