/*
 * Binds EmailWatchingActivity's email label and change button from its layout, and nulls them on
 * unbind.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class EmailWatchingActivity$$ViewBinder<T extends EmailWatchingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing; castView casts each
   * view to TextView or Button.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_email = finder.castView(finder.findRequiredView(source, R.id.emailwatching_tv_email, "field 'tv_email'"), R.id.emailwatching_tv_email, "field 'tv_email'");
    target.btn_change = finder.castView(finder.findRequiredView(source, R.id.emailwatching_btn_changeemail, "field 'btn_change'"), R.id.emailwatching_btn_changeemail, "field 'btn_change'");
  }

  /**
   * After this, tv_email and btn_change are null on the activity.
   */
  @Override public void unbind(T target) {
    target.tv_email = null;
    target.btn_change = null;
  }
}
