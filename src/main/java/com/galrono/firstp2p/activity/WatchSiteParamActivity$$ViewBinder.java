/*
 * Butter Knife binder that fills four view fields of WatchSiteParamActivity from its layout and
 * clears them again. bind looks up each id as a required view and casts it to the field's type;
 * the quoted field name is used in the error raised when a view is missing. unbind sets the same
 * four fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

/** Generated class from Butter Knife. Do not modify! */
public class WatchSiteParamActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.WatchSiteParamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in initViews, so the layout must already be inflated by
   * initLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siteparamwatch_tv_content, "field 'tv_siteparam'");
    target.tv_siteparam = finder.castView(view, R.id.siteparamwatch_tv_content, "field 'tv_siteparam'");
    view = finder.findRequiredView(source, R.id.siteparamwatch_scroll_parent, "field 'scroll_content'");
    target.scroll_content = finder.castView(view, R.id.siteparamwatch_scroll_parent, "field 'scroll_content'");
    view = finder.findRequiredView(source, R.id.siteparamwatch_edit_key, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.siteparamwatch_edit_key, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.siteparamwatch_btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.siteparamwatch_btn_search, "field 'btn_search'");
  }

  @Override public void unbind(T target) {
    // Dropping the references stops the fields from keeping views alive after the target no longer
    // needs them.
    target.tv_siteparam = null;
    target.scroll_content = null;
    target.edit_search = null;
    target.btn_search = null;
  }
}
