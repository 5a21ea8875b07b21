/*
 * Binds a summary board row's name, change-ratio and main-amount text views by id, and nulls them
 * on unbind; the full row binder extends this one and relies on it for these three fields. Each
 * lookup throws if the id is missing or the view cannot be cast.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockTrendIndexBoardFragment$SummaryItemHolder$$ViewBinder<T extends StockTrendIndexBoardFragment.SummaryItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_board_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_stock_board_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_change_ratio, "field 'mChangeRatio'");
    target.mChangeRatio = finder.castView(view, R.id.tv_stock_board_change_ratio, "field 'mChangeRatio'");
    view = finder.findRequiredView(source, R.id.tv_stock_board_main_amount, "field 'mMainAmount'");
    target.mMainAmount = finder.castView(view, R.id.tv_stock_board_main_amount, "field 'mMainAmount'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mChangeRatio = null;
    target.mMainAmount = null;
  }
}
