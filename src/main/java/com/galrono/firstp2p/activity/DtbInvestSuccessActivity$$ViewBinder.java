/*
 * Connects the success activity's six annotated fields to views in its layout. bind looks up each
 * view by id as a required view and casts it to the field's type: the message, name, amount,
 * interest-start text, tips text and close button. unbind sets all six fields back to null so the
 * activity stops holding the views once it is unbound.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

// Generated code from Butter Knife. Do not modify!
public class DtbInvestSuccessActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.DtbInvestSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error that is raised when a
   * required view is missing from the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_success_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.invest_success_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.investsuccess_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.investsuccess_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.investsuccess_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.investsuccess_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.investsuccess_incomeday, "field 'tv_incomeday'");
    target.tv_incomeday = finder.castView(view, R.id.investsuccess_incomeday, "field 'tv_incomeday'");
    view = finder.findRequiredView(source, R.id.dtbinvestsuccess_notify_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.dtbinvestsuccess_notify_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.investsuccess_btn_close, "field 'btn_close'");
    target.btn_close = finder.castView(view, R.id.investsuccess_btn_close, "field 'btn_close'");
  }

  @Override public void unbind(T target) {
    target.tv_message = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_incomeday = null;
    target.tv_tips = null;
    target.btn_close = null;
  }
}
