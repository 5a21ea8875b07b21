/*
 * Binds a UserView's ViewPager and IndicatorDotView by id, casting both, and unbind clears them.
 * UserView links the indicator to the pager right after this bind, so both must be present in the
 * card layout.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$UserView$$ViewBinder<T extends HomeCardGeneral.UserView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_homecard_general_user, "field 'mViewPager'");
    // castView checks the found view against the ViewPager field type, and the same holds for
    // IndicatorDotView below.
    target.mViewPager = finder.castView(view, R.id.vp_homecard_general_user, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.idv_homecard_general_user, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.idv_homecard_general_user, "field 'mIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
