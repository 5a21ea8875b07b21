/*
 * Applies one page of notices from "message/notice" to NoticeFragment. The refresh flag is fixed
 * when loadNotices builds the callback, and it decides whether the shared list is cleared first.
 * After appending, the fragment's offset becomes the list size, so the next load-more starts after
 * the last notice held.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.PushMessageVo;

import java.util.List;

class NoticeCallback extends HttpCallback<List<PushMessageVo>> {
    final NoticeFragment fragment;
    final boolean refresh;

    NoticeCallback(NoticeFragment fragment, BaseActivity activity, boolean refresh) {
        super(activity);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<PushMessageVo> body) {
        if (refresh) {
            fragment.getNotices().clear();
        }
        fragment.getProgressHelper().hide();
        fragment.stateManager.hideState();
        fragment.listView.stopRefresh();
        // Any successful response resets the user's unread notice count to zero.
        UserInfoUtil.getUserinfo().setNoticemessageCount(0);

        if (body != null && body.size() > 0) {
            fragment.getNotices().addAll(body);
            // The request asks for 10 notices, so a shorter page means the end. For example, 7
            // items disable load-more, while 10 keep it on.
            if (body.size() < 10) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);// 显示加载更多
            }
        }

        if (fragment.getNotices().size() < 1) {
            fragment.stateManager.showMailboxNoData();
        }
        fragment.adapter.setMessages(fragment.getNotices());
        fragment.offset = fragment.getNotices().size();

    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);
        if (errorCode.equals("net_error")) {
            fragment.stateManager.showNetworkError();
        }
        // Every error empties the list and disables load-more, whether the request was a refresh
        // or a load-more.
        fragment.getNotices().clear();
        fragment.listView.setPullLoadEnable(false);
        fragment.adapter.setMessages(fragment.getNotices());
    }
}
