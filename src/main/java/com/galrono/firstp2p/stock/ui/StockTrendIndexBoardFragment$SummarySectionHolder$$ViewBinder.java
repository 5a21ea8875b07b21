/*
 * Binds the summary list header: the category picker and its label, and, for the change-ratio and
 * main-amount columns, a clickable picker plus a sign view for the sort direction. Only the label
 * is cast to its own type; the rest stay plain views. The full header binder extends this one, so
 * these ids must also exist in the full header layout.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockTrendIndexBoardFragment$SummarySectionHolder$$ViewBinder<T extends StockTrendIndexBoardFragment.SummarySectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_selector, "field 'mCategoryPicker'");
    target.mCategoryPicker = view;
    view = finder.findRequiredView(source, R.id.tv_stock_board_section_selector, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.tv_stock_board_section_selector, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_change_ratio, "field 'mChangeRatioRankPicker'");
    target.mChangeRatioRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_change_ratio_sign, "field 'mChangeRatioRankSign'");
    target.mChangeRatioRankSign = view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_main_amount, "field 'mMainAmountRankPicker'");
    target.mMainAmountRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_main_amount_sign, "field 'mMainAmountRankSign'");
    target.mMainAmountRankSign = view;
  }

  /**
   * Clears every reference bound above so the holder drops its hold on the header views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mCategoryPicker = null;
    target.mCategory = null;
    target.mChangeRatioRankPicker = null;
    target.mChangeRatioRankSign = null;
    target.mMainAmountRankPicker = null;
    target.mMainAmountRankSign = null;
  }
}
