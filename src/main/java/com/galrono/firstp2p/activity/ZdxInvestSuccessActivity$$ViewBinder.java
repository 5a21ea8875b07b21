/*
 * Assigns the five views of ZdxInvestSuccessActivity by resource id and clears them again. bind
 * looks up each view as required and casts it to the field's type, and unbind sets every field
 * back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class ZdxInvestSuccessActivity$$ViewBinder<T extends ZdxInvestSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name labels that error.
    view = finder.findRequiredView(source, R.id.invest_success_message, "field 'mInvestHintTV'");
    target.mInvestHintTV = finder.castView(view, R.id.invest_success_message, "field 'mInvestHintTV'");
    view = finder.findRequiredView(source, R.id.investsuccess_name, "field 'mProjectNameTV'");
    target.mProjectNameTV = finder.castView(view, R.id.investsuccess_name, "field 'mProjectNameTV'");
    view = finder.findRequiredView(source, R.id.investsuccess_money, "field 'mMoneyTV'");
    target.mMoneyTV = finder.castView(view, R.id.investsuccess_money, "field 'mMoneyTV'");
    view = finder.findRequiredView(source, R.id.investsuccess_incomeday, "field 'mRepayStartTimeTV'");
    target.mRepayStartTimeTV = finder.castView(view, R.id.investsuccess_incomeday, "field 'mRepayStartTimeTV'");
    view = finder.findRequiredView(source, R.id.investsuccess_btn_close, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.investsuccess_btn_close, "field 'mCloseBtn'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the view references once the activity no longer needs them.
    target.mInvestHintTV = null;
    target.mProjectNameTV = null;
    target.mMoneyTV = null;
    target.mRepayStartTimeTV = null;
    target.mCloseBtn = null;
  }
}
