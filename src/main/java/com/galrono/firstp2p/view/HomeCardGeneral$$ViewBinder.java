/*
 * Finds five views of the card's own layout by resource id and stores them in the HomeCardGeneral
 * target's fields. unbind sets the same five fields back to null, so the target no longer holds
 * the views. If an id is missing from the source, findRequiredView stops binding with an error
 * that names the quoted field.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$$ViewBinder<T extends HomeCardGeneral> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_decoration, "field 'mDecorationIV'");
    // Only the decoration image goes through castView, which checks the found view against the
    // field's ImageView type. The other four fields are plain View and take the lookup result as
    // is.
    target.mDecorationIV = finder.castView(view, R.id.iv_decoration, "field 'mDecorationIV'");
    view = finder.findRequiredView(source, R.id.ll_homecard_general_titlebar, "field 'mTitleBarView'");
    target.mTitleBarView = view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user, "field 'mUserView'");
    target.mUserView = view;
    view = finder.findRequiredView(source, R.id.tabmine_img_checkin, "field 'mCheckInV'");
    target.mCheckInV = view;
    view = finder.findRequiredView(source, R.id.tabmine_view_pull_hint, "field 'mPullHintView'");
    target.mPullHintView = view;
  }

  @Override public void unbind(T target) {
    target.mDecorationIV = null;
    target.mTitleBarView = null;
    target.mUserView = null;
    target.mCheckInV = null;
    target.mPullHintView = null;
  }
}
