/*
 * Carries a single recharge limit message, read and written through one accessor pair.
 */
package com.galrono.firstp2p.vo;

/**充值限额VO*/
public class RechargeLimitVo {

    /**限额消息*/
    String limitDesc;

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }
}
