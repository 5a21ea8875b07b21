/*
 * Appends each page of notices to the activity's items and refreshes the adapter. A null or empty
 * page stops further loading, and on page 1 it also shows the empty view. Errors show the error
 * view, and stopLoading runs on both paths.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DiscoveryVo;

import java.util.List;

class NoticeListCallback extends HttpCallback<List<DiscoveryVo>> {

    final P2PNoticeActivity activity;

    NoticeListCallback(P2PNoticeActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DiscoveryVo> data) {
        // Nothing is cleared here, so reloading page 1 relies on items having been emptied
        // beforehand.
        if (data == null || data.size() == 0) {
            if (activity.page == 1) {
                activity.getEmptyView().showEmpty();
            }
            activity.xlv_content.setPullLoadEnable(false);
        } else {
            activity.items.addAll(data);
            activity.noticeAdapter.notifyDataSetChanged();
            // A page of fewer than 10 notices is treated as the last. For example, 10 keeps
            // pull-to-load on and 9 turns it off.
            activity.xlv_content.setPullLoadEnable(data.size() < 10 ? false : true);
        }
        activity.stopLoading();
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        activity.getEmptyView().showError();
        activity.stopLoading();
    }
}
