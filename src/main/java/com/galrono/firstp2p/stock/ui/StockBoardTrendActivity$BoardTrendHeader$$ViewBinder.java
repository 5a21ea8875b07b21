/*
 * Copies ten TextViews from an inflated board header layout into the matching fields of a
 * BoardTrendHeader, and clears them again on unbind. ButterKnife.bind, called from the
 * BoardTrendHeader constructor, routes to bind with the header view as the source. Each view is
 * looked up by id and then cast to the field's type. The ids and field names here must stay in
 * step with the @Bind annotations on BoardTrendHeader.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockBoardTrendActivity$BoardTrendHeader$$ViewBinder<T extends StockBoardTrendActivity.BoardTrendHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any one of these ids, binding fails
   * with an error carrying the quoted field description instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_board_price, "field 'mPriceTV'");
    // castView checks the found view against the field's declared type, TextView here, and reports
    // a mismatch with the same field description.
    target.mPriceTV = finder.castView(view, R.id.tv_stock_board_price, "field 'mPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_change_price, "field 'mChangePriceTV'");
    target.mChangePriceTV = finder.castView(view, R.id.tv_stock_board_change_price, "field 'mChangePriceTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_change_ratio, "field 'mChangeRatioTV'");
    target.mChangeRatioTV = finder.castView(view, R.id.tv_stock_board_change_ratio, "field 'mChangeRatioTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_five_ratio, "field 'mFiveChangeRatioTV'");
    target.mFiveChangeRatioTV = finder.castView(view, R.id.tv_stock_board_five_ratio, "field 'mFiveChangeRatioTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_ten_ratio, "field 'mTenChangeRatioTV'");
    target.mTenChangeRatioTV = finder.castView(view, R.id.tv_stock_board_ten_ratio, "field 'mTenChangeRatioTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_include_count, "field 'mIncludeCountTV'");
    target.mIncludeCountTV = finder.castView(view, R.id.tv_stock_board_include_count, "field 'mIncludeCountTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_avg_capitalization, "field 'mAvgCapitalizationTV'");
    target.mAvgCapitalizationTV = finder.castView(view, R.id.tv_stock_board_avg_capitalization, "field 'mAvgCapitalizationTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_main_amount, "field 'mMainAmountTV'");
    target.mMainAmountTV = finder.castView(view, R.id.tv_stock_board_main_amount, "field 'mMainAmountTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_rise_count, "field 'mRiseCountTV'");
    target.mRiseCountTV = finder.castView(view, R.id.tv_stock_board_rise_count, "field 'mRiseCountTV'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_fall_count, "field 'mFallCountTV'");
    target.mFallCountTV = finder.castView(view, R.id.tv_stock_board_fall_count, "field 'mFallCountTV'");
  }

  /**
   * Sets each of the ten fields bound above back to null so the holder no longer refers to the
   * header's views; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mPriceTV = null;
    target.mChangePriceTV = null;
    target.mChangeRatioTV = null;
    target.mFiveChangeRatioTV = null;
    target.mTenChangeRatioTV = null;
    target.mIncludeCountTV = null;
    target.mAvgCapitalizationTV = null;
    target.mMainAmountTV = null;
    target.mRiseCountTV = null;
    target.mFallCountTV = null;
  }
}
