/*
 * A serializable value object holding three strings: the title to show, the page URL and the text
 * to sign.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 协议条目：标题、链接和签名用的原文
 */
public class StockContractItem implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private String signContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }
}
