/*
 * Binds the notice screen's list. bind looks up p2pnotice_lv_content in source, requires it to be
 * present, casts it to XListView and stores it in xlv_content; unbind clears that field.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.XListView;

public class P2PNoticeActivity$$ViewBinder<T extends P2PNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p2pnotice_lv_content, "field 'xlv_content'");
    target.xlv_content = (XListView) finder.castView(view, R.id.p2pnotice_lv_content, "field 'xlv_content'");
  }

  @Override
  public void unbind(T target) {
    target.xlv_content = null;
  }
}
