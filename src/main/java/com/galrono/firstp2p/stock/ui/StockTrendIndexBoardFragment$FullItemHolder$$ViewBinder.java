/*
 * Extends the summary row binding with the extra columns of a full board row: the parent's name,
 * change and amount views are bound first, then the five- and ten-day change, rise, fall and
 * scroll views. Unbinding likewise clears the parent's references before its own.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockTrendIndexBoardFragment$FullItemHolder$$ViewBinder<T extends StockTrendIndexBoardFragment.FullItemHolder> extends StockTrendIndexBoardFragment$SummaryItemHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Must run first so the inherited summary fields are bound along with the full-row fields;
    // leaving it out would leave them null.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_board_five_change, "field 'mFiveChange'");
    target.mFiveChange = finder.castView(view, R.id.tv_stock_board_five_change, "field 'mFiveChange'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_ten_change, "field 'mTenChange'");
    target.mTenChange = finder.castView(view, R.id.tv_stock_board_ten_change, "field 'mTenChange'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_rise, "field 'mRiseNum'");
    target.mRiseNum = finder.castView(view, R.id.tv_stock_board_rise, "field 'mRiseNum'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_fall, "field 'mFallNum'");
    target.mFallNum = finder.castView(view, R.id.tv_stock_board_fall, "field 'mFallNum'");
    view = finder.findRequiredView(source, R.id.sstv_item, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sstv_item, "field 'mScrollView'");
    // The clickable wrapper is kept as a plain View, so unlike the other fields here it is not
    // cast.
    view = finder.findRequiredView(source, R.id.ll_sstv_item, "field 'mScrollClickView'");
    target.mScrollClickView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFiveChange = null;
    target.mTenChange = null;
    target.mRiseNum = null;
    target.mFallNum = null;
    target.mScrollView = null;
    target.mScrollClickView = null;
  }
}
