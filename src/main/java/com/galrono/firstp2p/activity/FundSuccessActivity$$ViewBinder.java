/*
 * Binds and releases the eight view fields of a FundSuccessActivity. bind looks up each view by
 * its id in the source, casts it to the field's type and stores it on the target. unbind sets
 * every one of those fields back to null. The quoted field name passed with each lookup is the
 * description ButterKnife uses when it reports a missing or mistyped view. Because every lookup is
 * required, bind only succeeds once the layout holding all eight ids has been set.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundSuccessActivity$$ViewBinder<T extends FundSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the one view variable. findRequiredView fails if the id is absent
   * from the source, and castView fails if the view is not of the field's type. So a layout edit
   * that drops or retypes one of these views breaks binding here, not later at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fundsuc_tv_risklevel, "field 'tv_risklevel'");
    target.tv_risklevel = (TextView) finder.castView(view, R.id.fundsuc_tv_risklevel, "field 'tv_risklevel'");
    view = finder.findRequiredView(source, R.id.fundsuc_tv_state, "field 'tv_state'");
    target.tv_state = (TextView) finder.castView(view, R.id.fundsuc_tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.fundsuc_tv_amount, "field 'tv_amount'");
    target.tv_amount = (TextView) finder.castView(view, R.id.fundsuc_tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.fundsuc_tv_fundname, "field 'tv_fundname'");
    target.tv_fundname = (TextView) finder.castView(view, R.id.fundsuc_tv_fundname, "field 'tv_fundname'");
    view = finder.findRequiredView(source, R.id.fundsuc_tv_arrtimes, "field 'tv_arrtimes'");
    target.tv_arrtimes = (TextView) finder.castView(view, R.id.fundsuc_tv_arrtimes, "field 'tv_arrtimes'");
    view = finder.findRequiredView(source, R.id.fundsuc_lin_gofundlist, "field 'lin_gofundlist'");
    target.lin_gofundlist = (LinearLayout) finder.castView(view, R.id.fundsuc_lin_gofundlist, "field 'lin_gofundlist'");
    view = finder.findRequiredView(source, R.id.fundsuc_lin_otherfundparent, "field 'lin_otherfundparent'");
    target.lin_otherfundparent = (LinearLayout) finder.castView(view, R.id.fundsuc_lin_otherfundparent, "field 'lin_otherfundparent'");
    view = finder.findRequiredView(source, R.id.fundsuc_btn_ok, "field 'btn_ok'");
    target.btn_ok = (Button) finder.castView(view, R.id.fundsuc_btn_ok, "field 'btn_ok'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no references to its old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.tv_risklevel = null;
    target.tv_state = null;
    target.tv_amount = null;
    target.tv_fundname = null;
    target.tv_arrtimes = null;
    target.lin_gofundlist = null;
    target.lin_otherfundparent = null;
    target.btn_ok = null;
  }
}
