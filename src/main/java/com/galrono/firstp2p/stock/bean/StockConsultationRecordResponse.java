/*
 * Reports from an integer flag whether the consultation list has an update.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 资讯列表请求后返回的结果
 */
public class StockConsultationRecordResponse {
    @JSONField(name = "isUpdate")
    public int mHasUpdate;

    /**
     * Only a value of exactly 1 means true; 0, 2 or an absent key all give false.
     */
    public boolean hasUpdate() {
        return mHasUpdate == 1;
    }
}
