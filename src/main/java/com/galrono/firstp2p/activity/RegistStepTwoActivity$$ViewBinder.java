/*
 * Wires RegistStepTwoActivity's view fields to its layout for ButterKnife. bind looks up each
 * required view by id in the source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same thirteen fields again. The quoted descriptions are only used to
 * name the field when a lookup or cast fails. Because every view is required, bind can only
 * succeed once the layout holding all these ids is in place.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class RegistStepTwoActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.RegistStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails, citing the quoted description,
   * if the id is absent from source. castView fails if the view is not of the field's type. Fields
   * are set in order, so one missing or mistyped view stops binding and leaves the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registtwo_tv_phonenum, "field 'tv_phonenum'");
    target.tv_phonenum = finder.castView(view, R.id.registtwo_tv_phonenum, "field 'tv_phonenum'");
    view = finder.findRequiredView(source, R.id.registtwo_btn_resend, "field 'btn_resend'");
    target.btn_resend = finder.castView(view, R.id.registtwo_btn_resend, "field 'btn_resend'");
    // The six code boxes tv_code0 to tv_code5 are bound in index order, and initCodeViews gathers
    // them into its list in that same order.
    view = finder.findRequiredView(source, R.id.registtwo_tv_code0, "field 'tv_code0'");
    target.tv_code0 = finder.castView(view, R.id.registtwo_tv_code0, "field 'tv_code0'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_code1, "field 'tv_code1'");
    target.tv_code1 = finder.castView(view, R.id.registtwo_tv_code1, "field 'tv_code1'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_code2, "field 'tv_code2'");
    target.tv_code2 = finder.castView(view, R.id.registtwo_tv_code2, "field 'tv_code2'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_code3, "field 'tv_code3'");
    target.tv_code3 = finder.castView(view, R.id.registtwo_tv_code3, "field 'tv_code3'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_code4, "field 'tv_code4'");
    target.tv_code4 = finder.castView(view, R.id.registtwo_tv_code4, "field 'tv_code4'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_code5, "field 'tv_code5'");
    target.tv_code5 = finder.castView(view, R.id.registtwo_tv_code5, "field 'tv_code5'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_errmsg, "field 'tv_errmsg'");
    target.tv_errmsg = finder.castView(view, R.id.registtwo_tv_errmsg, "field 'tv_errmsg'");
    view = finder.findRequiredView(source, R.id.registtwo_edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.registtwo_edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.registtwo_progress_second, "field 'pro_progress'");
    target.pro_progress = finder.castView(view, R.id.registtwo_progress_second, "field 'pro_progress'");
    view = finder.findRequiredView(source, R.id.registtwo_tv_second, "field 'tv_second'");
    target.tv_second = finder.castView(view, R.id.registtwo_tv_second, "field 'tv_second'");
    view = finder.findRequiredView(source, R.id.registtwo_rela_secondparent, "field 'rela_secondparent'");
    target.rela_secondparent = finder.castView(view, R.id.registtwo_rela_secondparent, "field 'rela_secondparent'");
  }

  /**
   * Sets each field bound above back to null, so the target keeps no view references after
   * unbinding. This list has to be kept in step with bind whenever a field is added.
   */
  @Override public void unbind(T target) {
    target.tv_phonenum = null;
    target.btn_resend = null;
    target.tv_code0 = null;
    target.tv_code1 = null;
    target.tv_code2 = null;
    target.tv_code3 = null;
    target.tv_code4 = null;
    target.tv_code5 = null;
    target.tv_errmsg = null;
    target.edit_code = null;
    target.pro_progress = null;
    target.tv_second = null;
    target.rela_secondparent = null;
  }
}
