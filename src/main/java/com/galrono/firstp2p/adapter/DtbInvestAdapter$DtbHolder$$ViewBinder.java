/*
 * Connects DtbHolder's fields to the views of one list row. bind looks up each required view by id
 * in source and casts it to the field's type. unbind sets the same twelve fields back to null, so
 * a holder no longer holds its row views. The description string passed with each id names the
 * field in the failure message when a required view cannot be found.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class DtbInvestAdapter$DtbHolder$$ViewBinder<T extends DtbInvestAdapter.DtbHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, since each found view is stored in its field
    // right away.
    View view;
    view = finder.findRequiredView(source, R.id.dtbitem_tv_leabel1, "field 'tv_leabel1'");
    // castView converts the view to the field's declared type, such as TextView, Button,
    // ProgressBar or LinearLayout.
    target.tv_leabel1 = finder.castView(view, R.id.dtbitem_tv_leabel1, "field 'tv_leabel1'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_leabel2, "field 'tv_leabel2'");
    target.tv_leabel2 = finder.castView(view, R.id.dtbitem_tv_leabel2, "field 'tv_leabel2'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dtbitem_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_rate, "field 'tv_rate'");
    target.tv_rate = finder.castView(view, R.id.dtbitem_tv_rate, "field 'tv_rate'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_charge, "field 'tv_charge'");
    target.tv_charge = finder.castView(view, R.id.dtbitem_tv_charge, "field 'tv_charge'");
    view = finder.findRequiredView(source, R.id.dtbitem_btn_order, "field 'btn_order'");
    target.btn_order = finder.castView(view, R.id.dtbitem_btn_order, "field 'btn_order'");
    view = finder.findRequiredView(source, R.id.dtbitem_progress, "field 'pro_progress'");
    target.pro_progress = finder.castView(view, R.id.dtbitem_progress, "field 'pro_progress'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_minmoney, "field 'tv_minmoney'");
    target.tv_minmoney = finder.castView(view, R.id.dtbitem_tv_minmoney, "field 'tv_minmoney'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_repayway, "field 'tv_repayway'");
    target.tv_repayway = finder.castView(view, R.id.dtbitem_tv_repayway, "field 'tv_repayway'");
    view = finder.findRequiredView(source, R.id.dtbitem_tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.dtbitem_tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.dtbtiem_tv_ratetext, "field 'tv_ratetext'");
    target.tv_ratetext = finder.castView(view, R.id.dtbtiem_tv_ratetext, "field 'tv_ratetext'");
    // The row's parent layout is bound last; the adapter attaches its detail click listener to it.
    view = finder.findRequiredView(source, R.id.dtbitem_lin_parent, "field 'lin_parent'");
    target.lin_parent = finder.castView(view, R.id.dtbitem_lin_parent, "field 'lin_parent'");
  }

  /**
   * Clears exactly the fields that bind sets, one for one, so bind and unbind must be changed
   * together when a field is added.
   */
  @Override public void unbind(T target) {
    target.tv_leabel1 = null;
    target.tv_leabel2 = null;
    target.tv_title = null;
    target.tv_rate = null;
    target.tv_charge = null;
    target.btn_order = null;
    target.pro_progress = null;
    target.tv_minmoney = null;
    target.tv_repayway = null;
    target.tv_tips = null;
    target.tv_ratetext = null;
    target.lin_parent = null;
  }
}
