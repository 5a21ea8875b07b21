/*
 * Binds the five TextViews of a redeem-list row into an ItemHolder: name, code, amount, redeemable
 * share count and held share count. findRequiredView makes every id mandatory, so a row layout
 * that lacks one fails when it is bound rather than later, when the field is used. unbind sets all
 * five fields back to null so the holder no longer keeps the row's views.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundHoldOrdersRedeemActivity$ItemHolder$$ViewBinder<T extends FundHoldOrdersRedeemActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fund_tv_name, "field 'mNameTV'");
        target.mNameTV = finder.castView(view, R.id.fund_tv_name, "field 'mNameTV'");
        view = finder.findRequiredView(source, R.id.fund_tv_code, "field 'mCodeTV'");
        target.mCodeTV = finder.castView(view, R.id.fund_tv_code, "field 'mCodeTV'");
        view = finder.findRequiredView(source, R.id.fund_tv_amount, "field 'mAmountTV'");
        target.mAmountTV = finder.castView(view, R.id.fund_tv_amount, "field 'mAmountTV'");
        view = finder.findRequiredView(source, R.id.fund_tv_redeem_count, "field 'mRedeemCount'");
        target.mRedeemCount = finder.castView(view, R.id.fund_tv_redeem_count, "field 'mRedeemCount'");
        view = finder.findRequiredView(source, R.id.fund_tv_hold_count, "field 'mHoldCount'");
        target.mHoldCount = finder.castView(view, R.id.fund_tv_hold_count, "field 'mHoldCount'");
    }

    @Override public void unbind(T target) {
        target.mNameTV = null;
        target.mCodeTV = null;
        target.mAmountTV = null;
        target.mRedeemCount = null;
        target.mHoldCount = null;
    }
}
