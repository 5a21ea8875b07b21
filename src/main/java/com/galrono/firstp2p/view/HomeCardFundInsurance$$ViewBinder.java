/*
 * Binds the six fund and insurance views of the home card into HomeCardFundInsurance. For each
 * section it binds the title, the horizontal item list and the parent container. Each view is
 * found under source by id, then cast to the field's type; a missing or mistyped view throws with
 * the quoted field name. unbind nulls the same six fields, so the card must be bound again before
 * its views are used.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardFundInsurance$$ViewBinder<T extends HomeCardFundInsurance> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind from HomeCardFundInsurance.init with the card's content layout
   * as source. The fields are filled in declaration order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_tv_fundtitle, "field 'tv_fundtitle'");
    target.tv_fundtitle = finder.castView(view, R.id.homecard_fundinsurance_tv_fundtitle, "field 'tv_fundtitle'");
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_hlv_funditems, "field 'hlv_funditems'");
    target.hlv_funditems = finder.castView(view, R.id.homecard_fundinsurance_hlv_funditems, "field 'hlv_funditems'");
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_lin_fundparent, "field 'lin_fundparent'");
    target.lin_fundparent = finder.castView(view, R.id.homecard_fundinsurance_lin_fundparent, "field 'lin_fundparent'");
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_tv_insurancetitle, "field 'tv_insurancetitle'");
    target.tv_insurancetitle = finder.castView(view, R.id.homecard_fundinsurance_tv_insurancetitle, "field 'tv_insurancetitle'");
    // The field name keeps its capital I (hlv_Insuranceitems), and the target must declare it
    // exactly that way.
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_hlv_insuranceitems, "field 'hlv_Insuranceitems'");
    target.hlv_Insuranceitems = finder.castView(view, R.id.homecard_fundinsurance_hlv_insuranceitems, "field 'hlv_Insuranceitems'");
    view = finder.findRequiredView(source, R.id.homecard_fundinsurance_lin_insurance, "field 'lin_insuranceparent'");
    target.lin_insuranceparent = finder.castView(view, R.id.homecard_fundinsurance_lin_insurance, "field 'lin_insuranceparent'");
  }

  /**
   * Clears every reference bind set. After this, updateVisibility and the adapter setup in the
   * target would find null views.
   */
  @Override public void unbind(T target) {
    target.tv_fundtitle = null;
    target.hlv_funditems = null;
    target.lin_fundparent = null;
    target.tv_insurancetitle = null;
    target.hlv_Insuranceitems = null;
    target.lin_insuranceparent = null;
  }
}
