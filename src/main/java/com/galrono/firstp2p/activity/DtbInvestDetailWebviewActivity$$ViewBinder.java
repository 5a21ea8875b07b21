/*
 * Connects the detail activity's three annotated fields to views in its layout. bind looks each
 * view up by id as a required view and casts it to the field's type, in the order web view,
 * button, then button row. unbind sets the same three fields back to null so the activity no
 * longer holds the views.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

// Generated code from Butter Knife. Do not modify!
public class DtbInvestDetailWebviewActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.DtbInvestDetailWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_detail_webview, "field 'mwv_content'");
    target.mwv_content = finder.castView(view, R.id.invest_detail_webview, "field 'mwv_content'");
    view = finder.findRequiredView(source, R.id.invest_detail_button, "field 'btn_gotoconfirm'");
    target.btn_gotoconfirm = finder.castView(view, R.id.invest_detail_button, "field 'btn_gotoconfirm'");
    view = finder.findRequiredView(source, R.id.invest_detail_layout, "field 'lin_detail'");
    target.lin_detail = finder.castView(view, R.id.invest_detail_layout, "field 'lin_detail'");
  }

  @Override public void unbind(T target) {
    target.mwv_content = null;
    target.btn_gotoconfirm = null;
    target.lin_detail = null;
  }
}
