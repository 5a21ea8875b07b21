package com.galrono.firstp2p.vo;

/**
 * One agreement the buyer of a fund has to read: its title and the page that shows it.
 */
public class ContractLinksVo {
    /**
     * The title is the link text; url is the page opened for it.
     */
    private String title;
    private String url;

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
}
