/*
 * Holds the banner item list, which stays null until the setter or parsing fills it.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.List;

public class StockBanner {
    private List<StockBannerItem> banners;

    public List<StockBannerItem> getBanners() {
        return banners;
    }

    public void setBanners(List<StockBannerItem> banners) {
        this.banners = banners;
    }
}
