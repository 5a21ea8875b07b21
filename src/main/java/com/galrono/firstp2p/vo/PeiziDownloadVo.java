/*
 * Holds the two app download links, one for the Apple App Store and one for Android, as plain
 * strings set and read through the accessors.
 */
package com.galrono.firstp2p.vo;

public class PeiziDownloadVo {
    String appleStoreUrl;//AppStore地址
    String androidUrl;//Android下载地址

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAppleStoreUrl() {
        return appleStoreUrl;
    }

    public void setAppleStoreUrl(String appleStoreUrl) {
        this.appleStoreUrl = appleStoreUrl;
    }
}
