/*
 * Receives one page of media channel items. A null or empty page turns pull-to-load-more off, and
 * on page 1 also shows the empty state. A non-empty page is added to the shared list and the
 * adapter refreshed. Loading stops on every path, and errors show the error state first.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DiscoveryVo;

import java.util.List;

class MediaChannelListCallback extends HttpCallback<List<DiscoveryVo>> {
	final MediaChannelActivity activity;

	@Override
	public void onSuccess(List<DiscoveryVo> list) {
		if (list == null || list.size() == 0) {
			if (activity.page == 1) {
				activity.getPageStateView().showEmpty();
			}

			activity.xlv_content.setPullLoadEnable(false);
		} else {
			// Items are appended, so page 2 lands below page 1 in the same list.
			activity.discoveryList.addAll(list);
			activity.adapter.notifyDataSetChanged();
			// A full page of 10 items means more may follow
			boolean flag;
			// Example: 10 items keeps load-more on; 7 items turns it off.
			if (list.size() >= 10) {
				flag = true;
			} else {
				flag = false;
			}
			activity.xlv_content.setPullLoadEnable(flag);

		}

		activity.stopLoading();
	}

	@Override
	public void onError(String s, String s1) {
		activity.getPageStateView().showError();
		super.onError(s, s1);
		activity.stopLoading();

	}

	MediaChannelListCallback(MediaChannelActivity activity,
			BaseActivity baseactivity) {
		super(baseactivity);
		this.activity = activity;
	}
}
