/*
 * Copies seven views of the registration step-one screen into the target activity's
 * package-visible fields by resource id, and clears those fields again on unbind. Each view is
 * looked up in source and then cast to the type of the field it fills, so bind can only succeed
 * after the layout holding these ids is in place.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class RegistStepOneActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.RegistStepOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, and castView fails if the view is not
   * the type of its field, so one missing or mistyped view stops the whole bind. The quoted field
   * names appear only in those error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registone_tv_errmsg, "field 'tv_errmsg'");
    target.tv_errmsg = finder.castView(view, R.id.registone_tv_errmsg, "field 'tv_errmsg'");
    view = finder.findRequiredView(source, R.id.registone_edit_phonenum, "field 'edit_phonenum'");
    target.edit_phonenum = finder.castView(view, R.id.registone_edit_phonenum, "field 'edit_phonenum'");
    view = finder.findRequiredView(source, R.id.registone_tv_inputinvitecode, "field 'tv_invitecode'");
    target.tv_invitecode = finder.castView(view, R.id.registone_tv_inputinvitecode, "field 'tv_invitecode'");
    view = finder.findRequiredView(source, R.id.registone_edit_invitecode, "field 'edit_invitecode'");
    target.edit_invitecode = finder.castView(view, R.id.registone_edit_invitecode, "field 'edit_invitecode'");
    view = finder.findRequiredView(source, R.id.registone_lin_inviteparent, "field 'lin_inviteparent'");
    target.lin_inviteparent = finder.castView(view, R.id.registone_lin_inviteparent, "field 'lin_inviteparent'");
    view = finder.findRequiredView(source, R.id.registone_btn_nextstep, "field 'btn_nextstep'");
    target.btn_nextstep = finder.castView(view, R.id.registone_btn_nextstep, "field 'btn_nextstep'");
    view = finder.findRequiredView(source, R.id.registone_tv_agree, "field 'tv_agree'");
    target.tv_agree = finder.castView(view, R.id.registone_tv_agree, "field 'tv_agree'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views; the fields must
   * be bound again before use.
   */
  @Override public void unbind(T target) {
    target.tv_errmsg = null;
    target.edit_phonenum = null;
    target.tv_invitecode = null;
    target.edit_invitecode = null;
    target.lin_inviteparent = null;
    target.btn_nextstep = null;
    target.tv_agree = null;
  }
}
