/*
 * Handles the reply to the finance carousel config request. It parses the text for the
 * "finance_carousel" key, stores the result on FinanceFragment2 and drops entries whose type is
 * unavailable. It then feeds the banner view and hides the banner container when no entries
 * remain. Errors are ignored, so the banner keeps its earlier state.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.MobileConfigParser;
import com.galrono.firstp2p.vo.MobileConfigVo;

class BannerConfigCallback extends HttpCallback<String> {
	final FinanceFragment2 fragment;

	BannerConfigCallback( FinanceFragment2 fragment, BaseActivity activity ) {
		super( activity );
		this.fragment = fragment;
	}

	@Override
	public void onSuccess( String data ) {
		MobileConfigVo bannerConfig = MobileConfigParser.parseMobileConfig( data, "finance_carousel" );
		// The stored config is replaced even by a null result or one without a value list;
		// getBannerConfig then gives an empty config.
		fragment.setBannerConfig( bannerConfig != null && bannerConfig.getValue() != null ? bannerConfig : null );
		if ( bannerConfig != null && bannerConfig.getValue() != null && bannerConfig.getValue().size() > 0 ) {
			fragment.removeEmptyBanners();
		}
		// Pruning runs before setData, so the view and the visibility test below both see only the
		// remaining entries.
		fragment.bannerView.setData( fragment.getBannerConfig() );
		fragment.bannerContainer.setVisibility( fragment.getBannerConfig().getValue().size() < 1 ? View.GONE : View.VISIBLE );
	}

	@Override
	public void onError( String errCode, String error ) {

	}
}
