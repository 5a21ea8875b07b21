/*
 * Binds the four TextViews of one ranked stock row (name, code, price, change ratio) into a
 * SummaryItemHolder and nulls them on unbind; SummaryItemHolder.bindViews triggers it once for
 * each newly inflated row.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockBoardTrendActivity$SummaryItemHolder$$ViewBinder<T extends StockBoardTrendActivity.SummaryItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is also cast to TextView, so a row layout that lacks an id or uses another
   * widget type fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_rank_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_stock_rank_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_stock_rank_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.tv_stock_rank_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.tv_stock_rank_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_stock_rank_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock_rank_change_ratio, "field 'mChangeRatio'");
    target.mChangeRatio = finder.castView(view, R.id.tv_stock_rank_change_ratio, "field 'mChangeRatio'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mCode = null;
    target.mPrice = null;
    target.mChangeRatio = null;
  }
}
