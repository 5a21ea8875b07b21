/*
 * Reads a single entrust count, which defaults to 0 when the key is missing.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <b>功能说明: </b>用于股票页面获取待委托信息的个数
 */
public class StockEntrustCntResponse {
    @JSONField(name = "entrustCnt")
    public int mEntrustCnt;
}
