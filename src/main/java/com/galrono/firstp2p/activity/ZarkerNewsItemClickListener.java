/*
 * Click handler for one news row. It converts the row's ZakerNewsItemVo with DiscoveryDetailMapper
 * and opens ZarkerNewsWebViewActivity with the result, reaching the activity through the adapter's
 * activity field.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ZakerNewsItemVo;

class ZarkerNewsItemClickListener implements View.OnClickListener {

    final ZarkerNewsActivity.NewsAdapter adapter;
    final ZakerNewsItemVo item;

    ZarkerNewsItemClickListener(ZarkerNewsActivity.NewsAdapter adapter, ZakerNewsItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(ZarkerNewsWebViewActivity.newIntent(adapter.activity.getActivity(), DiscoveryDetailMapper.toDiscoveryDetail(this.item)));
    }
}
