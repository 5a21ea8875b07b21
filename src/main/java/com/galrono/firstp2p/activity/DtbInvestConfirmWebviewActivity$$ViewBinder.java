/*
 * Binds the view with id webview into DtbInvestConfirmWebviewActivity's mwv_content field and sets
 * the field back to null on unbind. The lookup fails with a message naming the field if the view
 * is absent or is not a MyWebView.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.MyWebView;

public class DtbInvestConfirmWebviewActivity$$ViewBinder<T extends DtbInvestConfirmWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mwv_content'");
    target.mwv_content = (MyWebView) finder.castView(view, R.id.webview, "field 'mwv_content'");
  }

  @Override public void unbind(T target) {
    target.mwv_content = null;
  }
}
