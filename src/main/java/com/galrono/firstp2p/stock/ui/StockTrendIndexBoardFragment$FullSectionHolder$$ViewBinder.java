/*
 * Binds the header of the full board list. To the summary header's category and two rank controls
 * it adds the pickers and sign views for four more sort columns, plus the header's horizontal
 * scroll view. Each sort column has a clickable picker and a separate sign view, both kept as
 * plain views; only the scroll view is cast to its own type.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockTrendIndexBoardFragment$FullSectionHolder$$ViewBinder<T extends StockTrendIndexBoardFragment.FullSectionHolder> extends StockTrendIndexBoardFragment$SummarySectionHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the category picker and the change-ratio and main-amount rank views inherited from the
    // summary header before the full-only ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_five_change, "field 'mFiveChangeRatioRankPicker'");
    target.mFiveChangeRatioRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_five_change_sign, "field 'mFiveChangeRatioRankSign'");
    target.mFiveChangeRatioRankSign = view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_ten_change, "field 'mTenChangeRatioRankPicker'");
    target.mTenChangeRatioRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_ten_change_sign, "field 'mTenChangeRatioRankSign'");
    target.mTenChangeRatioRankSign = view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_rise, "field 'mRiseRankPicker'");
    target.mRiseRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_rise_sign, "field 'mRiseRankSign'");
    target.mRiseRankSign = view;
    view = finder.findRequiredView(source, R.id.ll_stock_board_section_rank_fall, "field 'mFallRankPicker'");
    target.mFallRankPicker = view;
    view = finder.findRequiredView(source, R.id.view_stock_board_section_rank_fall_sign, "field 'mFallRankSign'");
    target.mFallRankSign = view;
    // This is the header scroll view that FullSectionHolder passes to the fragment's shared scroll
    // synchronizer, so a missing id here fails the whole header binding.
    view = finder.findRequiredView(source, R.id.sstv_section, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sstv_section, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFiveChangeRatioRankPicker = null;
    target.mFiveChangeRatioRankSign = null;
    target.mTenChangeRatioRankPicker = null;
    target.mTenChangeRatioRankSign = null;
    target.mRiseRankPicker = null;
    target.mRiseRankSign = null;
    target.mFallRankPicker = null;
    target.mFallRankSign = null;
    target.mScrollView = null;
  }
}
