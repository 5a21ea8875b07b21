package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * One message of the message center; status 0 means unread. newContent is the rich text shown on
 * the detail page when present.
 */
public class PushMessageVo implements Serializable {
    private String title;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String time;
    private String content;
    /**
     * Kept apart from content, so both texts are available.
     */
    private String newContent;
    /**
     * A missing status reads as 0, so such a message counts as unread.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
