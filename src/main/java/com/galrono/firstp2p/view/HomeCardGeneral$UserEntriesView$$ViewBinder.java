/*
 * Binds the five rows of the shortcut page (calendar, record, monthly bill, invite, help) by id
 * into a UserEntriesView, all as plain View with no cast, and unbind nulls them. UserEntriesView
 * attaches a click listener to every bound field right after binding. So each id here must exist
 * in that layout, or construction fails before any listener is set.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$UserEntriesView$$ViewBinder<T extends HomeCardGeneral.UserEntriesView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user_calendar, "field 'mCalendarBtn'");
    target.mCalendarBtn = view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user_record, "field 'mRecordBtn'");
    target.mRecordBtn = view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user_mounthbill, "field 'mMounthBillBtn'");
    target.mMounthBillBtn = view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user_invitefriend, "field 'mInviteFriendBtn'");
    target.mInviteFriendBtn = view;
    view = finder.findRequiredView(source, R.id.ll_homecard_general_user_help, "field 'mHelpBtn'");
    target.mHelpBtn = view;
  }

  @Override public void unbind(T target) {
    target.mCalendarBtn = null;
    target.mRecordBtn = null;
    target.mMounthBillBtn = null;
    target.mInviteFriendBtn = null;
    target.mHelpBtn = null;
  }
}
