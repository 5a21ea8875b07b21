/*
 * Opens a banner's detail page in WalletWebAppActivity when the banner is tapped, passing its
 * imageDetailUrl and a title from resources; a banner without a detail URL does nothing.
 */
package com.ixtefen.plugin.utils;

import android.content.Intent;
import android.view.View;

import com.ixtefen.plugin.activity.WalletWebAppActivity;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	final int position;
	BannerClickListener(BannerPagerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int p = position;
		// Wraps a position past the end of the list back into range, e.g. position 7 with 3 items
		// reads item 1.
		if(position >= adapter.items.size()){
			p= position % adapter.items.size();
		}
		String url = adapter.items.get(p).imageDetailUrl;
		if(!WalletUtils.isEmpty(url)){
			Intent intent = new Intent(adapter.context, WalletWebAppActivity.class);
			intent.putExtra("url", adapter.items.get(p).imageDetailUrl);
			intent.putExtra("title", ResourceUtils.getString(adapter.context, "qb_wallet_title"));
			adapter.context.startActivity(intent);
		}
	}
   
}
