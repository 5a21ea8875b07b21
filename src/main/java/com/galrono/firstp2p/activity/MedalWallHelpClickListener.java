/*
 * On click, opens WebViewActivity from the medal wall, passing the title "帮助中心" and the FAQ
 * address from SiteConfig as the "title" and "url" extras.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.util.SiteConfig;

class MedalWallHelpClickListener implements android.view.View.OnClickListener {
	final MedalWallActivity activity;

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getActivity(),WebViewActivity.class);
		intent.putExtra("title", "帮助中心");
		intent.putExtra("url", SiteConfig.getFaqUrl());
		activity.startActivity(intent);
	}

	MedalWallHelpClickListener(MedalWallActivity activity) {
		this.activity = activity;
	}
}
