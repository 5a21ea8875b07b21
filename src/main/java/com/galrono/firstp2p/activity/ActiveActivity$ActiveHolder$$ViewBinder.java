/*
 * Binds the three ActiveHolder fields for the image, the not-active overlay and the parent frame
 * to their ids in a list row. findRequiredView fails if any of them is missing. unbind sets all
 * three fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class ActiveActivity$ActiveHolder$$ViewBinder<T extends com.galrono.firstp2p.activity.ActiveActivity.ActiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_img_content, "field 'img_content'");
    target.img_content = finder.castView(view, R.id.active_img_content, "field 'img_content'");
    view = finder.findRequiredView(source, R.id.active_lin_notalive, "field 'lin_notalive'");
    target.lin_notalive = finder.castView(view, R.id.active_lin_notalive, "field 'lin_notalive'");
    view = finder.findRequiredView(source, R.id.active_frame_parent, "field 'frame_parent'");
    target.frame_parent = finder.castView(view, R.id.active_frame_parent, "field 'frame_parent'");
  }

  @Override public void unbind(T target) {
    target.img_content = null;
    target.lin_notalive = null;
    target.frame_parent = null;
  }
}
