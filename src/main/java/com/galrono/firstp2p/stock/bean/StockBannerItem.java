package com.galrono.firstp2p.stock.bean;

/**
 * One banner of the stock login screen: the address of its image.
 */
public class StockBannerItem {
    /**
     * The address is kept as given; nothing here checks its form.
     */
    private String urlPath;

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
