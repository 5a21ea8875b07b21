/*
 * Connects the category popup holder to the four category label views in a given view tree,
 * casting each one to its field type, and clears those references again on unbind.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockTrendIndexBoardFragment$BoardCategoryPopupHolder$$ViewBinder<T extends StockTrendIndexBoardFragment.BoardCategoryPopupHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: a missing view, or one of the wrong type, makes the lookup fail with an
   * exception that names the field, so the popup layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_board_pop_all, "field 'mAllCategory'");
    target.mAllCategory = finder.castView(view, R.id.tv_stock_board_pop_all, "field 'mAllCategory'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_pop_gn, "field 'mGNCategory'");
    target.mGNCategory = finder.castView(view, R.id.tv_stock_board_pop_gn, "field 'mGNCategory'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_pop_hy, "field 'mHYCategory'");
    target.mHYCategory = finder.castView(view, R.id.tv_stock_board_pop_hy, "field 'mHYCategory'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_pop_dq, "field 'mDQCategory'");
    target.mDQCategory = finder.castView(view, R.id.tv_stock_board_pop_dq, "field 'mDQCategory'");
  }

  @Override public void unbind(T target) {
    target.mAllCategory = null;
    target.mGNCategory = null;
    target.mHYCategory = null;
    target.mDQCategory = null;
  }
}
