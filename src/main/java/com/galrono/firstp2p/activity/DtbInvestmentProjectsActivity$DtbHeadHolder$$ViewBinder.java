/*
 * Connects the header holder's nine annotated fields to views inside the inflated header: two
 * summary texts, six tab texts and the scroll line row. The holder's constructor calls
 * ButterKnife.bind with the header root as the source, so bind looks the views up within that
 * header. unbind sets all nine fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

// Generated code from Butter Knife. Do not modify!
public class DtbInvestmentProjectsActivity$DtbHeadHolder$$ViewBinder<T extends com.galrono.firstp2p.activity.DtbInvestmentProjectsActivity.DtbHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the header layout. The lookups follow the field order, with the six tab
   * texts between the summary texts and the scroll line.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_holdassets, "field 'tv_topholdassets'");
    target.tv_topholdassets = finder.castView(view, R.id.zdxinvestment_tv_holdassets, "field 'tv_topholdassets'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_haveincome, "field 'tv_tophaveincome'");
    target.tv_tophaveincome = finder.castView(view, R.id.zdxinvestment_tv_haveincome, "field 'tv_tophaveincome'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.zdxinvestment_tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_investing, "field 'tv_investing'");
    target.tv_investing = finder.castView(view, R.id.zdxinvestment_tv_investing, "field 'tv_investing'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_canshiftin, "field 'tv_canshiftin'");
    target.tv_canshiftin = finder.castView(view, R.id.zdxinvestment_tv_canshiftin, "field 'tv_canshiftin'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_shifting, "field 'tv_shifting'");
    target.tv_shifting = finder.castView(view, R.id.zdxinvestment_tv_shifting, "field 'tv_shifting'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_haveshift, "field 'tv_haveshift'");
    target.tv_haveshift = finder.castView(view, R.id.zdxinvestment_tv_haveshift, "field 'tv_haveshift'");
    view = finder.findRequiredView(source, R.id.zdxinvestment_tv_haveclear, "field 'tv_haveclear'");
    target.tv_haveclear = finder.castView(view, R.id.zdxinvestment_tv_haveclear, "field 'tv_haveclear'");
    view = finder.findRequiredView(source, R.id.head_lin_scrollline, "field 'lin_scrollline'");
    target.lin_scrollline = finder.castView(view, R.id.head_lin_scrollline, "field 'lin_scrollline'");
  }

  /**
   * After unbind the holder's tab and scroll line fields are null, so calls such as bindTabClicks
   * would fail until the holder is bound again.
   */
  @Override public void unbind(T target) {
    target.tv_topholdassets = null;
    target.tv_tophaveincome = null;
    target.tv_all = null;
    target.tv_investing = null;
    target.tv_canshiftin = null;
    target.tv_shifting = null;
    target.tv_haveshift = null;
    target.tv_haveclear = null;
    target.lin_scrollline = null;
  }
}
