/*
 * Handles a tap on a finance news row by mapping the item to a discovery detail and opening the
 * news web view through the adapter's outer fragment.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;

class NewsItemClickListener implements View.OnClickListener {
    final FinancialNewsFragment.NewsAdapter adapter;
    final ZakerNewsItemVo item;

    NewsItemClickListener(FinancialNewsFragment.NewsAdapter adapter, ZakerNewsItemVo zakerNewsItemVo) {
        this.adapter = adapter;
        this.item = zakerNewsItemVo;
    }

    public void onClick(View v) {
        // No tracking event is sent here.
        this.adapter.fragment.startActivity(ZarkerNewsWebViewActivity.newIntent(this.adapter.fragment.getBaseActivity(), DiscoveryDetailMapper.toDiscoveryDetail(this.item)));
    }
}
