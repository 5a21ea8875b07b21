/*
 * Fills the twelve view fields of a DtbInvestmentAdapter.DtbInvestmentHolder from an inflated item
 * layout, and clears them again. bind looks up each id in the source through the Finder and casts
 * the found view to the field's declared type, while unbind sets the same fields back to null. The
 * holder's constructor reaches this class through ButterKnife.bind, so every id listed here must
 * exist in the layout that DtbInvestmentAdapter inflates.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class DtbInvestmentAdapter$DtbInvestmentHolder$$ViewBinder<T extends DtbInvestmentAdapter.DtbInvestmentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView resolves the id against source, which is the
   * row's convertView, and fails if the id is absent. castView then converts the result to the
   * field's type, so tv_* fields become TextView, lin_* fields become LinearLayout and btn_trans
   * becomes Button. The quoted string only names the field in the error raised when either step
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_states, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.dtbinvestmentitem_tv_states, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dtbinvestmentitem_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_lin_titleparent, "field 'lin_titleparent'");
    target.lin_titleparent = finder.castView(view, R.id.dtbinvestmentitem_lin_titleparent, "field 'lin_titleparent'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_incomeleabel, "field 'tv_incomeleabel'");
    target.tv_incomeleabel = finder.castView(view, R.id.dtbinvestmentitem_tv_incomeleabel, "field 'tv_incomeleabel'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.dtbinvestmentitem_tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_hasincome, "field 'tv_hasincome'");
    target.tv_hasincome = finder.castView(view, R.id.dtbinvestmentitem_tv_hasincome, "field 'tv_hasincome'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_investmoney, "field 'tv_investmoney'");
    target.tv_investmoney = finder.castView(view, R.id.dtbinvestmentitem_tv_investmoney, "field 'tv_investmoney'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_repaystartday, "field 'tv_repaystartday'");
    target.tv_repaystartday = finder.castView(view, R.id.dtbinvestmentitem_tv_repaystartday, "field 'tv_repaystartday'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_tv_incomedate, "field 'tv_incomedate'");
    target.tv_incomedate = finder.castView(view, R.id.dtbinvestmentitem_tv_incomedate, "field 'tv_incomedate'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_lin_incomedate, "field 'lin_incomedate'");
    target.lin_incomedate = finder.castView(view, R.id.dtbinvestmentitem_lin_incomedate, "field 'lin_incomedate'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_btn_trans, "field 'btn_trans'");
    target.btn_trans = finder.castView(view, R.id.dtbinvestmentitem_btn_trans, "field 'btn_trans'");
    view = finder.findRequiredView(source, R.id.dtbinvestmentitem_lin_trans, "field 'lin_trans'");
    target.lin_trans = finder.castView(view, R.id.dtbinvestmentitem_lin_trans, "field 'lin_trans'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder keeps no view references after
   * unbinding. A field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.tv_state = null;
    target.tv_title = null;
    target.lin_titleparent = null;
    target.tv_incomeleabel = null;
    target.tv_income = null;
    target.tv_hasincome = null;
    target.tv_investmoney = null;
    target.tv_repaystartday = null;
    target.tv_incomedate = null;
    target.lin_incomedate = null;
    target.btn_trans = null;
    target.lin_trans = null;
  }
}
