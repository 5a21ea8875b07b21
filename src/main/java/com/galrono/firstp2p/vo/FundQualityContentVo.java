/*
 * Two strings with getters and setters only; nothing is formatted or checked here, so both reach
 * the screen exactly as they were set.
 */
package com.galrono.firstp2p.vo;

/**
 * Title and text of the fund investor-qualification notice.
 */
public class FundQualityContentVo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
