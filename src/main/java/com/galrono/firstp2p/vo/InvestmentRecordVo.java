/*
 * Wraps an investment record response: a summary with total loan money and total repaid interest,
 * the investment type, and a list of InvestRecodeItem entries, each bound by its fastjson key
 * name.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InvestmentRecordVo {

    @JSONField(name = "summary")
    public DuotouInvestmentSummary summary;

    class DuotouInvestmentSummary {
        @JSONField(name = "totalLoanMoney")
        private String totalLoanMoney;
        @JSONField(name = "totalRepayInterest")
        private String totalRepayInterest;

    }

    @JSONField(name = "invest_type")
    public String invest_type;

    @JSONField(name = "invest_list")
    public List<InvestRecodeItem> invest_list;


    /**
     * Both getters read through summary, so they throw NullPointerException when no summary was
     * set.
     */
    public String getTotalLoanMoney() {
        return summary.totalLoanMoney;
    }

    public String getTotalRepayInterest() {
        return summary.totalRepayInterest;
    }

}
