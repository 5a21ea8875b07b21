/*
 * Binds the account panel of a UserInfoView: title and value TextView pairs for the total, balance
 * and frozen amounts, the hide-amount toggle with its icon, and the charge and withdraw buttons.
 * The TextViews and the icon pass through castView. The toggle container and both buttons stay
 * plain View. unbind nulls all ten fields.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class HomeCardGeneral$UserInfoView$$ViewBinder<T extends HomeCardGeneral.UserInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_totalassets_title, "field 'mTotalTitleTV'");
    target.mTotalTitleTV = finder.castView(view, R.id.tabmine_tv_account_totalassets_title, "field 'mTotalTitleTV'");
    // The toggle container and its icon are bound separately. UserInfoView puts the click listener
    // on the container mHideNumberLL, while refreshAmounts changes only the image of
    // mHideNumberIV.
    view = finder.findRequiredView(source, R.id.ll_tabmine_img_hidenicon, "field 'mHideNumberLL'");
    target.mHideNumberLL = view;
    view = finder.findRequiredView(source, R.id.tabmine_img_hidenicon, "field 'mHideNumberIV'");
    target.mHideNumberIV = finder.castView(view, R.id.tabmine_img_hidenicon, "field 'mHideNumberIV'");
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_totalassets, "field 'mTotalTV'");
    target.mTotalTV = finder.castView(view, R.id.tabmine_tv_account_totalassets, "field 'mTotalTV'");
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_balance_title, "field 'mBalanceTitleTV'");
    target.mBalanceTitleTV = finder.castView(view, R.id.tabmine_tv_account_balance_title, "field 'mBalanceTitleTV'");
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_balance, "field 'mBalanceTV'");
    target.mBalanceTV = finder.castView(view, R.id.tabmine_tv_account_balance, "field 'mBalanceTV'");
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_frozen_title, "field 'mFrozenTitleTV'");
    target.mFrozenTitleTV = finder.castView(view, R.id.tabmine_tv_account_frozen_title, "field 'mFrozenTitleTV'");
    view = finder.findRequiredView(source, R.id.tabmine_tv_account_frozen, "field 'mFrozenTV'");
    target.mFrozenTV = finder.castView(view, R.id.tabmine_tv_account_frozen, "field 'mFrozenTV'");
    // Charge and withdraw stay plain View because UserInfoView only sets click listeners on them.
    // Narrowing either field's type would also need castView here.
    view = finder.findRequiredView(source, R.id.btn_homecard_general_user_charge, "field 'mChargeBtn'");
    target.mChargeBtn = view;
    view = finder.findRequiredView(source, R.id.btn_homecard_general_user_withdraw, "field 'mWithdrawBtn'");
    target.mWithdrawBtn = view;
  }

  @Override public void unbind(T target) {
    target.mTotalTitleTV = null;
    target.mHideNumberLL = null;
    target.mHideNumberIV = null;
    target.mTotalTV = null;
    target.mBalanceTitleTV = null;
    target.mBalanceTV = null;
    target.mFrozenTitleTV = null;
    target.mFrozenTV = null;
    target.mChargeBtn = null;
    target.mWithdrawBtn = null;
  }
}
