/*
 * Click handler for one media channel row. It first turns the row's item into a detail bean kept
 * on the activity. If the item needs login and the user is not logged in, it goes to login with a
 * redirect mark and stops; otherwise it opens the news web view for that bean.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.DiscoveryVo;

class MediaChannelItemClickListener implements android.view.View.OnClickListener {
	final com.galrono.firstp2p.activity.MediaChannelActivity.ChannelAdapter adapter;
	final  DiscoveryVo item;

	@Override
	public void onClick(View view) {
        // Stored before the login check, so the bean stays set on the activity even when the login
        // branch returns early.
        adapter.activity.detailBean = DiscoveryDetailMapper.toDiscoveryDetail(item);

        if (item.needLogin) {
            UserInfoUtil.getUserinfo();
            if (!UserInfoUtil.isLogin()) {
                CommonUtil.gotoLoginWithRedirect((Activity) adapter.activity.getActivity(), "maks_mediachaeend");
                return;
            }

        }

        adapter.activity.startActivity(ZarkerNewsWebViewActivity.newIntent(adapter.activity.getActivity(), adapter.activity.detailBean));
	}

	MediaChannelItemClickListener(
			com.galrono.firstp2p.activity.MediaChannelActivity.ChannelAdapter adapter,
			DiscoveryVo item) {
		this.adapter = adapter;
		this.item = item;
	}
}
