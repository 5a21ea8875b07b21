/*
 * Binds the nine row views of an SxyHolder by id from the row view and releases them again. bind
 * looks up each id as a required view and casts it to the type of the field it fills. The quoted
 * field name goes with each lookup, so the library can name the field when a view is missing or
 * has the wrong type. unbind nulls every field, so the holder no longer points at the row's views.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class SxyView$SxyAdapter$SxyHolder$$ViewBinder<T extends SxyView.SxyAdapter.SxyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the SxyHolder constructor passes to ButterKnife.bind. The one
   * local view holds each lookup until it is cast and stored, and then it is reused for the next
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemsxy_lin_parent, "field 'lin_parent'");
    target.lin_parent = finder.castView(view, R.id.itemsxy_lin_parent, "field 'lin_parent'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_tip1, "field 'tv_tip1'");
    target.tv_tip1 = finder.castView(view, R.id.itemsxy_tv_tip1, "field 'tv_tip1'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_tip2, "field 'tv_tip2'");
    target.tv_tip2 = finder.castView(view, R.id.itemsxy_tv_tip2, "field 'tv_tip2'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_rate, "field 'tv_rate'");
    target.tv_rate = finder.castView(view, R.id.itemsxy_tv_rate, "field 'tv_rate'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_ratetext, "field 'tv_ratetext'");
    target.tv_ratetext = finder.castView(view, R.id.itemsxy_tv_ratetext, "field 'tv_ratetext'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.itemsxy_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.itemsxy_btn_invest, "field 'btn_invest'");
    target.btn_invest = finder.castView(view, R.id.itemsxy_btn_invest, "field 'btn_invest'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.itemsxy_tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.itemsxy_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.itemsxy_tv_money, "field 'tv_money'");
  }

  /**
   * Nulls exactly the nine fields that bind filled and touches nothing else. The holder needs
   * another bind before its views can be used again.
   */
  @Override public void unbind(T target) {
    target.lin_parent = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_rate = null;
    target.tv_ratetext = null;
    target.tv_time = null;
    target.btn_invest = null;
    target.tv_count = null;
    target.tv_money = null;
  }
}
