/*
 * Holds three int counts, an interval, unread messages and notices, each 0 until set, through
 * bean-style getters and setters.
 */
package com.galrono.firstp2p.vo;

public class MessageUnReadCount {

    private int interval;

    private int unreadCount;

    private int noticeCount;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }


}
