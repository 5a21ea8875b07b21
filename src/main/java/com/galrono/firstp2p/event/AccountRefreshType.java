/*
 * Two values that tell a refresh of the main account fields apart from a refresh of the
 * fund-related fields.
 */
package com.galrono.firstp2p.event;

public enum AccountRefreshType {

    /**
     * 账户中主要数据字段的刷新
     */
    ACCOUNT_GENERAL_DATA_REFRESH,

    /**
     * 账户中存放与Fund有关的数据字段的刷新
     */
    ACCOUNT_FUND_DATA_REFRESH

    ;
}
