/*
 * Connects the four @Bind fields of TransProtocalActivity to their views through ButterKnife's
 * Finder. It uses findRequiredView for each id, so bind fails if any of those views is missing
 * from the layout. unbind sets all four fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class TransProtocalActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.TransProtocalActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The string given with each lookup names the field, and ButterKnife uses it in its error
   * message. Casting to the field's type happens inside castView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transprotocal_wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.transprotocal_wv_content, "field 'wv_content'");
    view = finder.findRequiredView(source, R.id.transprotocal_btn_agree, "field 'btn_agree'");
    target.btn_agree = finder.castView(view, R.id.transprotocal_btn_agree, "field 'btn_agree'");
    view = finder.findRequiredView(source, R.id.transprotocal_tv_notagree, "field 'tv_notagree'");
    target.tv_notagree = finder.castView(view, R.id.transprotocal_tv_notagree, "field 'tv_notagree'");
    view = finder.findRequiredView(source, R.id.transprotocal_tv_registagree, "field 'tv_registagree'");
    target.tv_registagree = finder.castView(view, R.id.transprotocal_tv_registagree, "field 'tv_registagree'");
  }

  /**
   * After unbind the fields are null, so any handler that runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.wv_content = null;
    target.btn_agree = null;
    target.tv_notagree = null;
    target.tv_registagree = null;
  }
}
