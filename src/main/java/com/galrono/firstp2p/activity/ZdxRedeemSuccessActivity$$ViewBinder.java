/*
 * Binds five views of ZdxRedeemSuccessActivity onto its fields by resource ID through ButterKnife,
 * and clears them again on unbind. bind looks up each view as required and casts it to its field's
 * type. The quoted field name is used in the error reported when a view is missing or has the
 * wrong type.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class ZdxRedeemSuccessActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.ZdxRedeemSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by one find-then-cast pair, in the order the fields are declared.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zdx_redeem_hint, "field 'mRedeemHintTV'");
    target.mRedeemHintTV = finder.castView(view, R.id.tv_zdx_redeem_hint, "field 'mRedeemHintTV'");
    view = finder.findRequiredView(source, R.id.tv_zdx_redeem_time, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_zdx_redeem_time, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_zdx_redeem_finish_time, "field 'mFinishTimeTV'");
    target.mFinishTimeTV = finder.castView(view, R.id.tv_zdx_redeem_finish_time, "field 'mFinishTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_zdx_redeem_expiry_interest, "field 'mExpiryInterestTV'");
    target.mExpiryInterestTV = finder.castView(view, R.id.tv_zdx_redeem_expiry_interest, "field 'mExpiryInterestTV'");
    view = finder.findRequiredView(source, R.id.btn_zdx_redeem_confirm, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.btn_zdx_redeem_confirm, "field 'mCloseBtn'");
  }

  /**
   * Nulls all five references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mRedeemHintTV = null;
    target.mTimeTV = null;
    target.mFinishTimeTV = null;
    target.mExpiryInterestTV = null;
    target.mCloseBtn = null;
  }
}
