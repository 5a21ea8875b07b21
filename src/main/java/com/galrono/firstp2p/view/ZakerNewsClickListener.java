/*
 * Opens the news web view for a tapped news item. The item is mapped to a discovery detail, and
 * the screen is started from the activity of the view that owns the news adapter.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;

class ZakerNewsClickListener implements View.OnClickListener {
    final DiscoveryContentView.ZakerNewsAdapter zakerSection;
    final ZakerNewsItemVo item;

    ZakerNewsClickListener(DiscoveryContentView.ZakerNewsAdapter zakerSection, ZakerNewsItemVo item) {
        this.zakerSection = zakerSection;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the adapter's owner, so this listener needs only the
        // adapter and the item.
        Intent intent = ZarkerNewsWebViewActivity.newIntent(zakerSection.owner.activity, DiscoveryDetailMapper.toDiscoveryDetail(item));
        zakerSection.owner.activity.startActivity(intent);
    }
}
