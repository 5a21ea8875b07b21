/*
 * Binds the four views of one fund or insurance row into a FundInsuranceHolder: the parent layout,
 * title, rate or price text, and tips. The holder's constructor runs this binder against each
 * newly inflated item_homecardfund row. unbind nulls the four fields again.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardFundInsurance$FundInsuranceHolder$$ViewBinder<T extends HomeCardFundInsurance.FundInsuranceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homecardfunditem_lin_parent, "field 'lin_parent'");
    target.lin_parent = finder.castView(view, R.id.homecardfunditem_lin_parent, "field 'lin_parent'");
    view = finder.findRequiredView(source, R.id.homecardfunditem_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.homecardfunditem_tv_title, "field 'tv_title'");
    // The rate id feeds the field tv_ratemoney, which shows a fund's yield or an insurance price.
    view = finder.findRequiredView(source, R.id.homecardfunditem_tv_rate, "field 'tv_ratemoney'");
    target.tv_ratemoney = finder.castView(view, R.id.homecardfunditem_tv_rate, "field 'tv_ratemoney'");
    view = finder.findRequiredView(source, R.id.homecardfunditem_tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.homecardfunditem_tv_tips, "field 'tv_tips'");
  }

  @Override public void unbind(T target) {
    target.lin_parent = null;
    target.tv_title = null;
    target.tv_ratemoney = null;
    target.tv_tips = null;
  }
}
