/*
 * Binds the home page's pull-to-refresh container: bind finds the required view with id
 * refresh_layout in source and casts it into mRefreshLayout, and unbind sets it to null.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galrono.firstp2p.R;

public class HomeView$$ViewBinder<T extends HomeView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
  }
}
