/*
 * Maps one investment record entry. Every field is a string bound to its JSON key, including
 * isOpen and status. Callers therefore compare text rather than booleans or numbers.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ZdxInvestmentRecordItemVo {
    @JSONField(name = "noRepayInterestTag")
    public String noRepayInterestTag;
    @JSONField(name = "isOpen")
    public String isOpen;
    @JSONField(name = "text")
    public String text;
    /**
     * Key norepayInterest has a lowercase r, unlike noRepayInterestTag; the annotation must match
     * the JSON spelling exactly or the field stays null.
     */
    @JSONField(name = "norepayInterest")
    public String norepayInterest;
    @JSONField(name = "redeemFinishTime")
    public String redeemFinishTime;
    @JSONField(name = "dealLoanId")
    public String dealLoanId;
    @JSONField(name = "money")
    public String money;
    @JSONField(name = "openTime")
    public String openTime;
    @JSONField(name = "hasRepayInterestTag")
    public String hasRepayInterestTag;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "projectName")
    public String projectName;
    @JSONField(name = "hasRepayInterest")
    public String hasRepayInterest;
    @JSONField(name = "repayStartTime")
    public String repayStartTime;
    @JSONField(name = "ownDay")
    public String ownDay;
}
