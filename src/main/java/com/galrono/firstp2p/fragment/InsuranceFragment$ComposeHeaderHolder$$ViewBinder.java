/*
 * Fills the insurance header holder's banner field from its layout by id and nulls it in unbind,
 * following ButterKnife's ViewBinder contract; findRequiredView throws at bind time if the id is
 * missing.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.InsuranceBannerView;

public class InsuranceFragment$ComposeHeaderHolder$$ViewBinder<T extends InsuranceFragment.ComposeHeaderHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mBannerView = finder.castView((View) finder.findRequiredView(source, R.id.sbv_stock, "field 'mBannerView'"), R.id.sbv_stock, "field 'mBannerView'");
	}

	@Override
	public void unbind(T target) {
		target.mBannerView = null;
	}
}
