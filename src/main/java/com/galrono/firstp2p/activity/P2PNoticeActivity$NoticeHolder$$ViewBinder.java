/*
 * Connects a NoticeHolder's four fields to the views of one notice row. bind requires each id to
 * be present in source and casts each view to its field's type, passing a field description that
 * ButterKnife puts in the error when the view is missing or has the wrong type. Each lookup reuses
 * the same view local.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class P2PNoticeActivity$NoticeHolder$$ViewBinder<T extends P2PNoticeActivity.NoticeHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.p2pnotice_tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.p2pnotice_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.p2pnotice_tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.p2pnotice_tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.p2pnotice_tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.p2pnotice_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.p2pnotice_lin_detail, "field 'lin_detail'");
    target.lin_detail = (LinearLayout) finder.castView(view, R.id.p2pnotice_lin_detail, "field 'lin_detail'");
  }

  @Override
  public void unbind(T target) {
    // All four references are cleared so the holder no longer keeps the row's views.
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.lin_detail = null;
  }
}
