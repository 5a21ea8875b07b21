/*
 * Fills the four views of one menu-item holder from its inflated row: bind looks up each required
 * id in source and casts it into the matching field, and unbind sets all four fields back to null.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galrono.firstp2p.R;

public class HomeCardMine$MyHomecardMenuAdapter$MenuItemHolder$$ViewBinder<T extends HomeCardMine.MyHomecardMenuAdapter.MenuItemHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minemenuitem_rela_parent, "field 'rela_parent'");
    target.rela_parent = finder.castView(view, R.id.minemenuitem_rela_parent, "field 'rela_parent'");
    view = finder.findRequiredView(source, R.id.minemenuitem_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.minemenuitem_tv_title, "field 'tv_title'");
    // The field tv_content is filled from the view with id minemenuitem_tv_money, so the id and
    // the field name differ here; the message string names the field.
    view = finder.findRequiredView(source, R.id.minemenuitem_tv_money, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.minemenuitem_tv_money, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.iv_calender_pop_window, "field 'iv_calender_pop_window'");
    target.iv_calender_pop_window = finder.castView(view, R.id.iv_calender_pop_window, "field 'iv_calender_pop_window'");
  }

  @Override public void unbind(T target) {
    target.rela_parent = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_calender_pop_window = null;
  }
}
