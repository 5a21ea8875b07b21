/*
 * Three loan totals as strings, bound by fastjson to the keys shown.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ZdxAccountSummary {
    @JSONField(name = "totalLoanMoney")
    public String totalLoanMoney;
    /**
     * Bound to key totalRepayInterest, whose name differs from the field's.
     */
    @JSONField(name = "totalRepayInterest")
    public String totalHasRepayInterest;
    @JSONField(name = "totalNoRepayInterest")
    public String totalNoRepayInterest;
}
