/*
 * Binds the two sort pickers of the rank list section header and their two sign views into a
 * SummarySectionHolder. bindViews calls it before attaching the sort click listeners, which depend
 * on the pickers being set.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockBoardTrendActivity$SummarySectionHolder$$ViewBinder<T extends StockBoardTrendActivity.SummarySectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_stock_rank_section_price, "field 'mPriceRankPicker'");
    // No castView step is needed because the holder declares these fields as plain View, so the
    // found view is assigned as it is.
    target.mPriceRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_rank_section_price_sign, "field 'mPriceRankSign'");
    target.mPriceRankSign = view;
    view = finder.findRequiredView(source, R.id.ll_stock_rank_section_change_ratio, "field 'mChangeRatioRankPicker'");
    target.mChangeRatioRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_rank_section_change_ratio_sign, "field 'mChangeRatioRankSign'");
    target.mChangeRatioRankSign = view;
  }

  /**
   * Only the fields are cleared; click listeners already set on the picker views stay attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.mPriceRankPicker = null;
    target.mPriceRankSign = null;
    target.mChangeRatioRankPicker = null;
    target.mChangeRatioRankSign = null;
  }
}
