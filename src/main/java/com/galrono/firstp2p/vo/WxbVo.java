package com.galrono.firstp2p.vo;

/**
 * The user's bonus summary shown in the personal center.
 */
public class WxbVo {
    /**
     * Display text as sent; nothing here parses it.
     */
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
