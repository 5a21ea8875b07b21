/*
 * Handles the unread-count poll result. onSuccess stores the system and notice message counts in
 * the user info, and sets the push-notice guide flag when there are notices. It then calls
 * CommonUtil.gotoMainTab and, when the server's interval differs from MessagePoller.pollInterval,
 * stores the new interval and signals the poller's handler. Errors go to the base handling
 * unchanged.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MessageUnReadCount;

class MessageUnReadCountCallback extends HttpCallback<MessageUnReadCount> {
    final MessagePoller owner;

    MessageUnReadCountCallback(MessagePoller messagePoller, BaseActivity activity) {
        super(activity);
        this.owner = messagePoller;
    }

    @Override
    public void onSuccess(MessageUnReadCount response) {
        int systemmessageCount = response.getUnreadCount();
        int noticemessageCount = response.getNoticeCount();
        if (noticemessageCount != 0) {
            GuideHelper.setGuideFlag("notice_pushmessagenotice", true);
        }
        int newInterval = response.getInterval();
        // A missing, zero or negative interval falls back to 30.
        if (newInterval <= 0) {
            newInterval = 30;
        }
        UserInfoUtil.getUserinfo().setSystemmessageCount(systemmessageCount);
        UserInfoUtil.getUserinfo().setNoticemessageCount(noticemessageCount);
        CommonUtil.gotoMainTab();
        // The handler is only signalled on a change. For example, if pollInterval is 30 and the
        // server sends 60, pollInterval becomes 60 and message 0 is sent; a later 0 becomes 30 and
        // sends another message.
        if (newInterval != MessagePoller.pollInterval) {
            MessagePoller.pollInterval = newInterval;
            this.owner.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(String errCode, String message) {
        super.onError(errCode, message);
    }
}
