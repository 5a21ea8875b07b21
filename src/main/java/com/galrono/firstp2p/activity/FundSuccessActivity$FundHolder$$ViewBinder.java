/*
 * Binds the three views of one recommended-fund row into a FundSuccessActivity.FundHolder, looking
 * each up in the row view passed as source, and nulls them again in unbind. The holder's
 * constructor triggers this bind, so every row inflated for a holder must contain all three ids.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundSuccessActivity$FundHolder$$ViewBinder<T extends FundSuccessActivity.FundHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Same required-lookup-then-cast pattern as the activity binder; a row without the
   * otherfund_space view fails the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.otherfund_tv_fundname, "field 'tv_fundname'");
    target.tv_fundname = (TextView) finder.castView(view, R.id.otherfund_tv_fundname, "field 'tv_fundname'");
    view = finder.findRequiredView(source, R.id.otherfund_tv_income, "field 'tv_income'");
    target.tv_income = (TextView) finder.castView(view, R.id.otherfund_tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.otherfund_space, "field 's_space'");
    target.s_space = (Space) finder.castView(view, R.id.otherfund_space, "field 's_space'");
  }

  @Override public void unbind(T target) {
    target.tv_fundname = null;
    target.tv_income = null;
    target.s_space = null;
  }
}
