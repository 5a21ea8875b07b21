/*
 * Binds the card's menu grid: bind looks up the required view with id tabmine_gv_menu in source
 * and casts it into gv_menu, and unbind sets that field back to null.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galrono.firstp2p.R;

public class HomeCardMine$$ViewBinder<T extends HomeCardMine> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabmine_gv_menu, "field 'gv_menu'");
    target.gv_menu = finder.castView(view, R.id.tabmine_gv_menu, "field 'gv_menu'");
  }

  @Override public void unbind(T target) {
    target.gv_menu = null;
  }
}
