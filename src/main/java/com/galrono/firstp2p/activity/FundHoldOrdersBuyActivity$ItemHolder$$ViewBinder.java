/*
 * Binds the three TextViews of a buy-list row (name, code and amount) into an ItemHolder when
 * ButterKnife.bind runs on that holder. Every lookup is required, so a row layout missing any of
 * the three ids fails at bind time. unbind sets the fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class FundHoldOrdersBuyActivity$ItemHolder$$ViewBinder<T extends FundHoldOrdersBuyActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fund_tv_name, "field 'mNameTV'");
        target.mNameTV = finder.castView(view, R.id.fund_tv_name, "field 'mNameTV'");
        view = finder.findRequiredView(source, R.id.fund_tv_code, "field 'mCodeTV'");
        target.mCodeTV = finder.castView(view, R.id.fund_tv_code, "field 'mCodeTV'");
        view = finder.findRequiredView(source, R.id.fund_tv_amount, "field 'mAmountTV'");
        target.mAmountTV = finder.castView(view, R.id.fund_tv_amount, "field 'mAmountTV'");
    }

    @Override public void unbind(T target) {
        target.mNameTV = null;
        target.mCodeTV = null;
        target.mAmountTV = null;
    }
}
