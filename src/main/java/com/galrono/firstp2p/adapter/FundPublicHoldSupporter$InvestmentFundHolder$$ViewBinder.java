/*
 * Fills the nine view fields of a FundPublicHoldSupporter.InvestmentFundHolder from an item
 * layout, and clears them on unbind. Each field is found by id in the source and cast to its
 * declared type. The one exception is mOrderParent, which is assigned as found.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundPublicHoldSupporter$InvestmentFundHolder$$ViewBinder<T extends FundPublicHoldSupporter.InvestmentFundHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and castView fails when the view is
   * not of the field's type. The quoted field name only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.investmentfund_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.investmentfund_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.investmentfund_tv_updatedate, "field 'mUpdate'");
    target.mUpdate = finder.castView(view, R.id.investmentfund_tv_updatedate, "field 'mUpdate'");
    view = finder.findRequiredView(source, R.id.investmentfund_tv_holdvalue, "field 'mHoldValue'");
    target.mHoldValue = finder.castView(view, R.id.investmentfund_tv_holdvalue, "field 'mHoldValue'");
    view = finder.findRequiredView(source, R.id.investmentfund_tv_holdshare, "field 'mHoldShare'");
    target.mHoldShare = finder.castView(view, R.id.investmentfund_tv_holdshare, "field 'mHoldShare'");
    view = finder.findRequiredView(source, R.id.investmentfund_tv_yield_title, "field 'mYieldTitle'");
    target.mYieldTitle = finder.castView(view, R.id.investmentfund_tv_yield_title, "field 'mYieldTitle'");
    view = finder.findRequiredView(source, R.id.investmentfund_tv_yield_value, "field 'mYieldValue'");
    target.mYieldValue = finder.castView(view, R.id.investmentfund_tv_yield_value, "field 'mYieldValue'");
    // mOrderParent is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.investmentfund_ll_orders, "field 'mOrderParent'");
    target.mOrderParent = view;
    view = finder.findRequiredView(source, R.id.investmentfund_tv_order_count, "field 'mOrderCount'");
    target.mOrderCount = finder.castView(view, R.id.investmentfund_tv_order_count, "field 'mOrderCount'");
    view = finder.findRequiredView(source, R.id.investmentfund_lin_parent, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.investmentfund_lin_parent, "field 'mContentView'");
  }

  /**
   * Clears the same nine fields that bind set, so a field added to one method must also be added
   * to the other.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mUpdate = null;
    target.mHoldValue = null;
    target.mHoldShare = null;
    target.mYieldTitle = null;
    target.mYieldValue = null;
    target.mOrderParent = null;
    target.mOrderCount = null;
    target.mContentView = null;
  }
}
