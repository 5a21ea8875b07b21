/*
 * Binds the six views of the log viewing screen to that activity's fields by resource id, and
 * releases them again. bind fills each field in turn; unbind sets the same six fields back to null
 * so the activity no longer holds views after unbinding.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class LogWatchActivity$$ViewBinder<T extends LogWatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a layout missing any of these ids fails here with
   * the quoted field name in the error. castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logwatch_tv_content, "field 'tv_contnet'");
    target.tv_contnet = finder.castView(view, R.id.logwatch_tv_content, "field 'tv_contnet'");
    view = finder.findRequiredView(source, R.id.logwatch_scroll_parent, "field 'scroll_content'");
    target.scroll_content = finder.castView(view, R.id.logwatch_scroll_parent, "field 'scroll_content'");
    view = finder.findRequiredView(source, R.id.logwatch_btn_clear, "field 'btn_clear'");
    target.btn_clear = finder.castView(view, R.id.logwatch_btn_clear, "field 'btn_clear'");
    view = finder.findRequiredView(source, R.id.logwatch_btn_refresh, "field 'btn_refresh'");
    target.btn_refresh = finder.castView(view, R.id.logwatch_btn_refresh, "field 'btn_refresh'");
    view = finder.findRequiredView(source, R.id.logwatch_edit_filter, "field 'edit_filter'");
    target.edit_filter = finder.castView(view, R.id.logwatch_edit_filter, "field 'edit_filter'");
    view = finder.findRequiredView(source, R.id.logwatch_btn_filter, "field 'btn_filter'");
    target.btn_filter = finder.castView(view, R.id.logwatch_btn_filter, "field 'btn_filter'");
  }

  /**
   * Must clear exactly the fields that bind set, so that no view outlives the binding through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.tv_contnet = null;
    target.scroll_content = null;
    target.btn_clear = null;
    target.btn_refresh = null;
    target.edit_filter = null;
    target.btn_filter = null;
  }
}
