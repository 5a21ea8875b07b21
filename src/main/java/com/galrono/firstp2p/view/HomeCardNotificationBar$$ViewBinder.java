/*
 * Binds the notification bar's hint text: bind finds the required view with id
 * tv_ad_luckybag_activity_on in source and casts it into mLuckyBagActivityHintView, and unbind
 * sets it to null.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galrono.firstp2p.R;

public class HomeCardNotificationBar$$ViewBinder<T extends HomeCardNotificationBar> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ad_luckybag_activity_on, "field 'mLuckyBagActivityHintView'");
    target.mLuckyBagActivityHintView = finder.castView(view, R.id.tv_ad_luckybag_activity_on, "field 'mLuckyBagActivityHintView'");
  }

  @Override public void unbind(T target) {
    target.mLuckyBagActivityHintView = null;
  }
}
