/*
 * Fills a TitleBarView's avatar, message entry, message count and tester entry fields from its
 * root view by id, and unbind clears all four. The avatar and the count go through castView to
 * their field types. The two entry areas are kept as plain View.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$TitleBarView$$ViewBinder<T extends HomeCardGeneral.TitleBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeview_img_mine, "field 'mAvatarIV'");
    target.mAvatarIV = finder.castView(view, R.id.homeview_img_mine, "field 'mAvatarIV'");
    view = finder.findRequiredView(source, R.id.rl_homecard_general_message, "field 'mMessageEntryView'");
    target.mMessageEntryView = view;
    view = finder.findRequiredView(source, R.id.homeview_tv_messagecount, "field 'mMessageCountTV'");
    target.mMessageCountTV = finder.castView(view, R.id.homeview_tv_messagecount, "field 'mMessageCountTV'");
    // The tester entry is looked up under the title id homeview_v_title, and TitleBarView hands
    // this view to TesterEntryBinder.
    view = finder.findRequiredView(source, R.id.homeview_v_title, "field 'mTestEntryView'");
    target.mTestEntryView = view;
  }

  @Override public void unbind(T target) {
    target.mAvatarIV = null;
    target.mMessageEntryView = null;
    target.mMessageCountTV = null;
    target.mTestEntryView = null;
  }
}
