/*
 * Completes a ChinaTimesFragment page request. A reply with a data list is appended to the
 * fragment's news list and moves requestUrl on; a null reply or list shows the no-data state, and
 * a failure shows the network error state. Every path ends with finishLoading.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.HttpClient;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.ChinaTimesWithVideoVo;

import okhttp3.Call;

class NewsLoadCallback extends HttpClient.ResponseCallback<ChinaTimesWithVideoVo> {
	final ChinaTimesFragment fragment;

	NewsLoadCallback( ChinaTimesFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure( Call call, Exception e ) {
		e.printStackTrace();
		AppLog.logDebug( "Okhttp error:" );
		fragment.loader.showNetworkError();
		fragment.finishLoading();
	}

	@Override
	public void onSuccess( ChinaTimesWithVideoVo videoVo ) {
		if ( videoVo != null && videoVo.getDatalist() != null ) {
			fragment.getNewsList().addAll( videoVo.getDatalist() );
			if ( !StringUtil.isEmpty( videoVo.getNextUrl() ) ) {
				fragment.requestUrl = videoVo.getNextUrl();
			} else {
				// An empty next URL marks the last page: requestUrl is cleared and pull-to-load
				// stays off until onRefresh turns it back on.
				fragment.requestUrl = "";
				fragment.listView.setPullLoadEnable( false );
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.loader.showListNoData();
		}
		fragment.finishLoading();
	}
}
