/*
 * Opens a banner's target when its page is tapped. An H5 banner with a content URL opens the
 * in-app web view, titled with the banner name. A topic banner opens the topic screen using the
 * "id" query parameter of its URL. Other types do nothing.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.activity.FundTopicActActivity;
import com.galrono.firstp2p.activity.FundWebViewActivity;
import com.galrono.firstp2p.vo.FundIndexBannerVo;

class FundBannerClickListener extends DebouncedClickListener {

    final FundBannerView pager;
    final FundIndexBannerVo banner;

    FundBannerClickListener(FundBannerView pager, FundIndexBannerVo banner) {
        this.pager = pager;
        this.banner = banner;
    }

    @Override
    public void onSafeClick(View view) {
        // An H5 banner with an empty URL is not opened here and falls through to the topic check.
        if (banner.mType == FundIndexBannerVo.TYPE_H5 && !TextUtils.isEmpty(banner.mContentUrl)) {
            Intent intent = new Intent(pager.getContext(), FundWebViewActivity.class);
            intent.putExtra("url", banner.mContentUrl);
            intent.putExtra("title", banner.mName);
            pager.getContext().startActivity(intent);
        } else if (banner.mType == FundIndexBannerVo.TYPE_TOPIC) {
            Uri uri = Uri.parse(banner.mContentUrl);
            // Example: a content URL ending in "?id=42" gives topicId "42". Without an id
            // parameter, topicId is null.
            String topicId = uri.getQueryParameter("id");
            Intent intent = FundTopicActActivity.newIntent(pager.getContext(), banner.mName, topicId);
            pager.getContext().startActivity(intent);
        }
    }
}
