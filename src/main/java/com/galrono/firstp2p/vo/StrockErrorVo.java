package com.galrono.firstp2p.vo;

/**
 * Stock-trade state: flag false means the trade service is not available; android is the download
 * url of the stock app.
 */
public class StrockErrorVo {
    /**
     * A missing flag reads as false, so the trade service counts as unavailable.
     */
    private boolean flag;
    private String android;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

}
