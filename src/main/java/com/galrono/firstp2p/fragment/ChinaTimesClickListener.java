/*
 * Handles a tap on a special-topic news row by recording a tracking event and then opening the
 * news web view for that row's item. The adapter's outer fragment supplies the context and starts
 * the activity.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DiscoveryDetailMapper;
import com.galrono.firstp2p.vo.ChinaTimesSpecialItemVo;

class ChinaTimesClickListener implements View.OnClickListener {
    final ChinaTimesNewsFragment.NewsAdapter adapter;
    final ChinaTimesSpecialItemVo item;

    ChinaTimesClickListener(ChinaTimesNewsFragment.NewsAdapter adapter, ChinaTimesSpecialItemVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // The event is recorded before the activity starts, so it is logged even if building or
        // starting the intent throws.
        CommonUtil.trackEvent(this.adapter.fragment.getBaseActivity(), "spztListToContent");
        this.adapter.fragment.startActivity(ZarkerNewsWebViewActivity.newIntent(this.adapter.fragment.getBaseActivity(), DiscoveryDetailMapper.toDiscoveryDetail(this.item)));
    }
}
