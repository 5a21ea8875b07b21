/*
 * Profile response that pairs the user's own data (StockPersonalInfoBean) with initData, a
 * StockPersonalInfoInitData holding the degree and profession lists; both are plain properties
 * with getters and setters.
 */
package com.galrono.firstp2p.stock.bean;

public class StockGetProfileResponse {
    private StockPersonalInfoBean userData;
    private StockPersonalInfoInitData initData;

    public StockPersonalInfoBean getUserData() {
        return userData;
    }

    public void setUserData(StockPersonalInfoBean userData) {
        this.userData = userData;
    }

    public StockPersonalInfoInitData getInitData() {
        return initData;
    }

    public void setInitData(StockPersonalInfoInitData initData) {
        this.initData = initData;
    }
}
