/*
 * Copies the two views a news holder needs out of an inflated item view into the holder's fields,
 * and clears them again on unbind. Each id is looked up with findRequiredView and converted with
 * castView; the quoted field names label any failure.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class DiscoveryContentView$DiscoveryWxNewsAdapter$DiscoveryNewsHolder$$ViewBinder<T extends DiscoveryContentView.DiscoveryWxNewsAdapter.DiscoveryNewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discoverywxnews_img, "field 'img_content'");
    target.img_content = finder.castView(view, R.id.discoverywxnews_img, "field 'img_content'");
    view = finder.findRequiredView(source, R.id.discoverywxnews_lin_parent, "field 'lin_parent'");
    target.lin_parent = finder.castView(view, R.id.discoverywxnews_lin_parent, "field 'lin_parent'");
  }

  /**
   * Clearing both fields drops the holder's references to the item view's children.
   */
  @Override public void unbind(T target) {
    target.img_content = null;
    target.lin_parent = null;
  }
}
