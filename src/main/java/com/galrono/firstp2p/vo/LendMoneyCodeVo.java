/*
 * Carries an apply link and a product code link as plain strings through getters and setters that
 * apply no checks, so either may be null.
 */
package com.galrono.firstp2p.vo;

public class LendMoneyCodeVo {
    String applyUrl;//申请链接
    String productUrl;//专属二维码

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
