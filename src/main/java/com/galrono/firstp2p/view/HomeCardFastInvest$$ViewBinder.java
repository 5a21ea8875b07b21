/*
 * Looks up the ten views of the fast-invest card by resource id and stores them in the target's
 * package-private fields, then clears those same fields on unbind. Each lookup goes through the
 * ButterKnife Finder in two steps: findRequiredView finds the view under source, then castView
 * converts it to the field's declared type. The quoted field text only labels the error the Finder
 * raises when a view is missing or has the wrong type. bind must run before the target touches any
 * of these fields.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardFastInvest$$ViewBinder<T extends HomeCardFastInvest> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the content layout that HomeCardFastInvest.init passes to ButterKnife.bind. Every id
   * must exist in it, because a missing view throws and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homecardfastinvest_tv_zxtitle, "field 'tv_zx_title'");
    target.tv_zx_title = finder.castView(view, R.id.homecardfastinvest_tv_zxtitle, "field 'tv_zx_title'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_zxtitle, "field 'lin_zx_title'");
    target.lin_zx_title = finder.castView(view, R.id.homecardfastinvest_lin_zxtitle, "field 'lin_zx_title'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_aulv_zx, "field 'aulv_zx'");
    target.aulv_zx = finder.castView(view, R.id.homecardfastinvest_aulv_zx, "field 'aulv_zx'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_zxroot, "field 'lin_zx_root'");
    target.lin_zx_root = finder.castView(view, R.id.homecardfastinvest_lin_zxroot, "field 'lin_zx_root'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_tv_p2ptitle, "field 'tv_p2p_title'");
    target.tv_p2p_title = finder.castView(view, R.id.homecardfastinvest_tv_p2ptitle, "field 'tv_p2p_title'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_p2ptitle, "field 'lin_p2p_title'");
    target.lin_p2p_title = finder.castView(view, R.id.homecardfastinvest_lin_p2ptitle, "field 'lin_p2p_title'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_aulv_p2p, "field 'aulv_p2p'");
    target.aulv_p2p = finder.castView(view, R.id.homecardfastinvest_aulv_p2p, "field 'aulv_p2p'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_p2proot, "field 'lin_p2p_root'");
    target.lin_p2p_root = finder.castView(view, R.id.homecardfastinvest_lin_p2proot, "field 'lin_p2p_root'");
    // Here the field name and the id differ: lin_sxy is bound from the id ending in sxyroot.
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_sxyroot, "field 'lin_sxy'");
    target.lin_sxy = finder.castView(view, R.id.homecardfastinvest_lin_sxyroot, "field 'lin_sxy'");
    view = finder.findRequiredView(source, R.id.homecardfastinvest_lin_zhiduoxin, "field 'mZhiDuoXinLayout'");
    target.mZhiDuoXinLayout = finder.castView(view, R.id.homecardfastinvest_lin_zhiduoxin, "field 'mZhiDuoXinLayout'");
  }

  /**
   * Drops the ten view references that bind set. The target must not use these fields again until
   * bind runs once more.
   */
  @Override public void unbind(T target) {
    target.tv_zx_title = null;
    target.lin_zx_title = null;
    target.aulv_zx = null;
    target.lin_zx_root = null;
    target.tv_p2p_title = null;
    target.lin_p2p_title = null;
    target.aulv_p2p = null;
    target.lin_p2p_root = null;
    target.lin_sxy = null;
    target.mZhiDuoXinLayout = null;
  }
}
