/*
 * Click handler for a ChinaTimes news row. It logs the "sptkxListToContent" event, maps the item
 * to a discovery detail with DiscoveryDetailMapper and opens it in ZarkerNewsWebViewActivity. Both
 * the activity context and startActivity are reached through the adapter's fragment field.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ChinaTimesVideoItemVo;

class NewsItemClickListener2 implements View.OnClickListener {
	final ChinaTimesFragment.NewsAdapter adapter;
	final ChinaTimesVideoItemVo item;

	NewsItemClickListener2( ChinaTimesFragment.NewsAdapter adapter, ChinaTimesVideoItemVo item ) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( View v ) {
		CommonUtil.trackEvent( adapter.fragment.getBaseActivity(), "sptkxListToContent" );
		adapter.fragment.startActivity( ZarkerNewsWebViewActivity.newIntent( adapter.fragment.getBaseActivity(), DiscoveryDetailMapper.toDiscoveryDetail( item ) ) );
	}
}
