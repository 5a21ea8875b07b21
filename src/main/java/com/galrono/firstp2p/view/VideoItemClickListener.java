/*
 * Opens the news web view for a tapped video item. The item is mapped to a discovery detail, and
 * the screen is started from the discovery view's activity.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;

class VideoItemClickListener implements View.OnClickListener {
    final DiscoveryContentView view;
    final ChinaTimesVideoItemVo item;

    VideoItemClickListener(DiscoveryContentView view, ChinaTimesVideoItemVo item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The mapper turns the video item into the detail form that the web view screen takes.
        Intent intent = ZarkerNewsWebViewActivity.newIntent(view.activity, DiscoveryDetailMapper.toDiscoveryDetail(item));
        view.activity.startActivity(intent);
    }
}
