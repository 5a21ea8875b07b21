/*
 * Finds the required bindbank_mwv_content view in the source and assigns it to the target's
 * mwv_content field. unbind sets that field back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

/**
 *绑卡Activity初始化控件类
 */
public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindbank_mwv_content, "field 'mwv_content'");
    target.mwv_content = finder.castView(view, R.id.bindbank_mwv_content, "field 'mwv_content'");
  }

  @Override public void unbind(T target) {
    target.mwv_content = null;
  }
}
