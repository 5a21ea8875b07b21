/*
 * Maps an investment record response: invest_type, a summary with total loan money and total
 * repaid interest, and the list of DtInvestmentItemVo rows.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DtInvestmentRecordVo {
    @JSONField(name = "invest_type")
    public String invest_type;
    @JSONField(name = "summary")
    public DuotouInvestmentSummary summary;
    @JSONField(name = "invest_list")
    public List<DtInvestmentItemVo> invest_list;

    /**
     * Reads straight through summary, so the summary key must be present; with summary null this
     * throws NullPointerException.
     */
    public String getTotalLoanMoney() {
        return summary.totalLoanMoney;
    }

    public String getTotalRepayInterest() {
        return summary.totalRepayInterest;
    }


    /**
     * The outer getters read these private fields directly, which Java allows between a nested
     * class and its enclosing class.
     */
    class DuotouInvestmentSummary {
        @JSONField(name = "totalLoanMoney")
        private String totalLoanMoney;

        @JSONField(name = "totalRepayInterest")
        private String totalRepayInterest;
    }
}
