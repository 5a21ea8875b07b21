/*
 * Fills TabChangeView's tab row, scroll-line row and horizontal scroll container by id from the
 * source view. Each lookup is a required view that is cast to the field's type. unbind nulls all
 * three fields.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class TabChangeView$$ViewBinder<T extends TabChangeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabchangeview_lin_tabs, "field 'lin_tabs'");
    target.lin_tabs = finder.castView(view, R.id.tabchangeview_lin_tabs, "field 'lin_tabs'");
    // The scroll-line id fills the field lin_scrolls, matching the @Bind annotation on that field.
    view = finder.findRequiredView(source, R.id.tabchangeview_lin_scrolline, "field 'lin_scrolls'");
    target.lin_scrolls = finder.castView(view, R.id.tabchangeview_lin_scrolline, "field 'lin_scrolls'");
    view = finder.findRequiredView(source, R.id.tabchangeview_hscroll_parent, "field 'hscroll_parent'");
    target.hscroll_parent = finder.castView(view, R.id.tabchangeview_hscroll_parent, "field 'hscroll_parent'");
  }

  @Override public void unbind(T target) {
    target.lin_tabs = null;
    target.lin_scrolls = null;
    target.hscroll_parent = null;
  }
}
