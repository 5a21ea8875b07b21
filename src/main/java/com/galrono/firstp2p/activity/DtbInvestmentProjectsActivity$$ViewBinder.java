/*
 * Connects the projects activity's list field to the XListView with id dtbinvestment_lv_content in
 * bind, failing if the layout lacks that view, and sets the field back to null in unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

// Generated code from Butter Knife. Do not modify!
public class DtbInvestmentProjectsActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.DtbInvestmentProjectsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dtbinvestment_lv_content, "field 'xlv_content'");
    target.xlv_content = finder.castView(view, R.id.dtbinvestment_lv_content, "field 'xlv_content'");
  }

  @Override public void unbind(T target) {
    target.xlv_content = null;
  }
}
