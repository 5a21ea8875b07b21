/*
 * Maps a finance summary response: income, corpus and earnings figures as text fields, each tied
 * to its key by JSONField, plus an optional nested RiskData object. The three getters at the end
 * read RiskData and turn a missing object or a missing value into an empty string.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 理财概述接口层层实体
 */

public class FinanceSummaryVo {
    @JSONField(name = "total_income")
    public String total_income;
    @JSONField(name = "total_corpus")
    public String total_corpus;
    @JSONField(name = "total_earning_all")
    public String total_earning_all;
    @JSONField(name = "income")
    public String income;
    @JSONField(name = "corpus")
    public String corpus;
    @JSONField(name = "earning_all")
    public String earning_all;
    @JSONField(name = "js_income")
    public String js_income;
    @JSONField(name = "js_corpus")
    public String js_corpus;
    @JSONField(name = "js_earning_all")
    public String js_earning_all;
    @JSONField(name = "dt_corpus")
    public String dt_corpus;
    @JSONField(name = "dt_earning_all")
    public String dt_earning_all;
    /**
     * The field name differs in case from its key risk_data, and the JSONField name is what links
     * them, so keep that name if the field is renamed.
     */
    @JSONField(name = "risk_data")
    public RiskData risk_Data;

    public class RiskData {
        @JSONField(name = "level_name")
        public String level_name;

        @JSONField(name = "remaining_num")
        public String remaining_num;

        @JSONField(name = "status")
        public String status;

        /**
         * Package-private no-arg constructor; RiskData is an inner, non-static class, so each
         * instance belongs to an enclosing FinanceSummaryVo.
         */
        RiskData() {
        }
    }

    /**
     * 获取风险测评等级
     */
    public String getLevelName() {
        // If risk_data is absent, or present with level_name null, this returns "" instead of
        // null; for example, a response with no risk_data yields an empty level name.
        return risk_Data != null && risk_Data.level_name != null ? risk_Data.level_name : "";
    }

    /**
     * 获取风险评测剩余次数
     */
    public String getRemainingNum() {
        // Uses the same null check as getLevelName, so a missing count reads as "" rather than 0.
        return risk_Data != null && risk_Data.remaining_num != null ? risk_Data.remaining_num : "";
    }

    /**
     * 获取风险评测状态
     */
    public String getStatus() {
        // Same fallback: a null risk object or a null status both give "".
        return risk_Data != null && risk_Data.status != null ? risk_Data.status : "";
    }

}
