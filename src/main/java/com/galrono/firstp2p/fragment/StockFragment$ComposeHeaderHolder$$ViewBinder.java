/*
 * Fills the stock header holder's seven view fields from the header layout by id and nulls every
 * one of them in unbind, following ButterKnife's ViewBinder contract.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

public class StockFragment$ComposeHeaderHolder$$ViewBinder<T extends StockFragment.ComposeHeaderHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// castView casts to the field's declared type, so these ids must name a StockBannerView, a
		// ViewGroup and a TextView; any missing id throws at bind time rather than later.
		target.mBannerView = finder.castView((View) finder.findRequiredView(source, R.id.sbv_stock, "field 'mBannerView'"), R.id.sbv_stock, "field 'mBannerView'");
		// The four buttons are plain View fields, so no cast beyond View is needed for them.
		target.mOpenAccountBtn = (View) finder.findRequiredView(source, R.id.stock_ll_open_account, "field 'mOpenAccountBtn'");
		target.mTrendBtn = (View) finder.findRequiredView(source, R.id.stock_ll_trend, "field 'mTrendBtn'");
		target.mSelfBtn = (View) finder.findRequiredView(source, R.id.stock_ll_self, "field 'mSelfBtn'");
		target.mTradeBtn = (View) finder.findRequiredView(source, R.id.stock_ll_trade, "field 'mTradeBtn'");
		target.mIndexContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_stock_index_container, "field 'mIndexContainer'"), R.id.ll_stock_index_container, "field 'mIndexContainer'");
		target.mOpenAccountHintTV = finder.castView((View) finder.findRequiredView(source, R.id.stock_tv_open_account_hint, "field 'mOpenAccountHintTV'"), R.id.stock_tv_open_account_hint, "field 'mOpenAccountHintTV'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field lets the holder drop its view references; use after unbind meets
		// null.
		target.mBannerView = null;
		target.mOpenAccountBtn = null;
		target.mTrendBtn = null;
		target.mSelfBtn = null;
		target.mTradeBtn = null;
		target.mIndexContainer = null;
		target.mOpenAccountHintTV = null;
	}
}
