package com.galrono.firstp2p.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The short-term product entry from the site config: its page url and its account page url and
 * title.
 */
public class ShortTargetBean {
    /**
     * fastjson matches each field to the JSON key named in its annotation, so renaming a field
     * does not change which key is read.
     */
    @JSONField(name = "url")
    private String url;
    @JSONField(name = "accounturl")
    private String accounturl;
    @JSONField(name = "accounttitle")
    private String accounttitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccounturl() {
        return accounturl;
    }

    public void setAccounturl(String accounturl) {
        this.accounturl = accounturl;
    }

    public String getAccounttitle() {
        return accounttitle;
    }

    public void setAccounttitle(String accounttitle) {
        this.accounttitle = accounttitle;
    }

}
