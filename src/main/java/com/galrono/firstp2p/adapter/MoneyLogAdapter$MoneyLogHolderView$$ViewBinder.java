/*
 * Binds the seven views of a money log row into a MoneyLogHolderView through ButterKnife, and
 * clears them again on unbind. bind looks up each view by id through the Finder, casts it to the
 * field's type and assigns it, passing the field name for error messages. unbind sets every one of
 * the same fields back to null. The ids here must match the @Bind annotations on the holder's
 * fields.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class MoneyLogAdapter$MoneyLogHolderView$$ViewBinder<T extends MoneyLogAdapter.MoneyLogHolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is the required lookup, so a layout missing any of these ids fails at bind
   * time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_label = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_tv_label, "field 'tv_label'"), R.id.moneylogitem_tv_label, "field 'tv_label'");
    target.tv_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_tv_type, "field 'tv_type'"), R.id.moneylogitem_tv_type, "field 'tv_type'");
    target.tv_remain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_tv_remain, "field 'tv_remain'"), R.id.moneylogitem_tv_remain, "field 'tv_remain'");
    target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_tv_money, "field 'tv_money'"), R.id.moneylogitem_tv_money, "field 'tv_money'");
    target.lin_normalparent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_lin_normalparent, "field 'lin_normalparent'"), R.id.moneylogitem_lin_normalparent, "field 'lin_normalparent'");
    target.tv_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_tv_date, "field 'tv_date'"), R.id.moneylogitem_tv_date, "field 'tv_date'");
    target.lin_dateparent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.moneylogitem_lin_dateparent, "field 'lin_dateparent'"), R.id.moneylogitem_lin_dateparent, "field 'lin_dateparent'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tv_label = null;
    target.tv_type = null;
    target.tv_remain = null;
    target.tv_money = null;
    target.lin_normalparent = null;
    target.tv_date = null;
    target.lin_dateparent = null;
  }
}
