/*
 * Applies each page of the fund topic response. The adapter's loaded flag separates the first
 * response, which also sets up the banner, from later pages, which only append funds; the total
 * size then decides whether pulling up can load more and whether pageNo advances.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundTopicVo;

// 加载基金列表
class FundTopicDataCallback extends HttpCallback<FundTopicVo> {
    final FundTopicBaseActivity activity;

    FundTopicDataCallback(FundTopicBaseActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundTopicVo vo) {
        // Only the first successful response closes the loading dialog and fills the banner;
        // setLoadState(true) marks the adapter loaded so later pages skip this block.
        if (!activity.adapter.loaded) {
            activity.adapter.setLoadState(true);
            activity.getLoadingDialog().dismiss();
            activity.showBanner(vo);
            // A header resource of 0 means the banner image is loaded from the response URL
            // instead.
            if (activity.getHeaderImageRes() == 0) {
                CommonUtil.getImageLoader(activity.getActivity()).displayImage(vo.mBannerUrl, activity.bannerImage, activity.imageOptions);
            }
        }
        activity.adapter.items.addAll(vo.mHotFunds);
        activity.adapter.notifyDataSetChanged();
        // Example: total 25 with 20 held and 5 more arriving gives 25 >= 25, so loading stops; an
        // empty page also stops it.
        if (activity.adapter.items.size() >= vo.mTotalSize || vo.mHotFunds.isEmpty()) {
            //无更多数据
            activity.refreshLayout.onPullUpRefreshNoMore();
            activity.adapter.setShowServiceHint(true);
        } else {
            activity.refreshLayout.onPullUpRefreshComplete();
            activity.pageNo++;
            activity.adapter.setShowServiceHint(false);
        }

    }


    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        // Before the first success the adapter records the failure; after it, only the pull-up
        // gesture is completed.
        if (!activity.adapter.loaded) {
            activity.adapter.setLoadState(false);
        } else {
            activity.refreshLayout.onPullUpRefreshComplete();
        }
    }
}
