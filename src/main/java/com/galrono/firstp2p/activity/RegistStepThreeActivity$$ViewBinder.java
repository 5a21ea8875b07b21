/*
 * Binds the four views of the step-three password screen into the activity's fields by resource
 * id, and nulls them on unbind. Each lookup is required and cast to its field's type, so a missing
 * or mistyped view makes bind fail.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class RegistStepThreeActivity$$ViewBinder<T extends RegistStepThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registthree_edit_pwd, "field 'edit_pwd'");
    target.edit_pwd = finder.castView(view, R.id.registthree_edit_pwd, "field 'edit_pwd'");
    view = finder.findRequiredView(source, R.id.registthree_img_showpwd, "field 'img_showpwd'");
    target.img_showpwd = finder.castView(view, R.id.registthree_img_showpwd, "field 'img_showpwd'");
    view = finder.findRequiredView(source, R.id.registthree_btn_registover, "field 'btn_registover'");
    target.btn_registover = finder.castView(view, R.id.registthree_btn_registover, "field 'btn_registover'");
    view = finder.findRequiredView(source, R.id.registthree_tv_errmsg, "field 'tv_errmsg'");
    target.tv_errmsg = finder.castView(view, R.id.registthree_tv_errmsg, "field 'tv_errmsg'");
  }

  /**
   * Drops the references to all four views, so the fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.edit_pwd = null;
    target.img_showpwd = null;
    target.btn_registover = null;
    target.tv_errmsg = null;
  }
}
