/*
 * Holds one investment record row: a project name, earned and expected interest, an amount, two
 * time strings, a status code and a dealLoanId, each set and read through plain accessors.
 */
package com.galrono.firstp2p.vo;

public class DtInvestmentItemVo {
    /**
     * All money and interest amounts are kept as text, so callers that compute with them must
     * parse them and handle null.
     */
    private String projectName; // 项目名称

    private String hasRepayInterest; // 已赚利息

    private String norepayInterest; // 预期赚取利息

    private String money; // 投资额度

    private String repayStartTime;

    private String redeemFinishTime;

    // 投资记录状态
    int status;


    //项目名称
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    //已赚利息
    public void setHasRepayInterest(String hasRepayInterest) {
        this.hasRepayInterest = hasRepayInterest;
    }

    //预期赚取利息
    public void setNorepayInterest(String norepayInterest) {
        this.norepayInterest = norepayInterest;
    }

    //投资额度
    public void setMoney(String money) {
        this.money = money;
    }

    public void setRepayStartTime(String repayStartTime) {
        this.repayStartTime = repayStartTime;
    }

    public void setRedeemFinishTime(String redeemFinishTime) {
        this.redeemFinishTime = redeemFinishTime;
    }


    /*************************      get      *************************/
    //项目名称
    public String getProjectName() {
        return projectName;
    }

    //已赚利息
    public String getHasRepayInterest() {
        return hasRepayInterest;
    }

    //预期赚取利息
    public String getNorepayInterest() {
        return norepayInterest;
    }

    //投资额度
    public String getMoney() {
        return money;
    }

    public String getRepayStartTime() {
        return repayStartTime;
    }

    public String getRedeemFinishTime() {
        return redeemFinishTime;
    }

    /**
     * Returns 0 when setStatus was never called, since the int field defaults to 0; nothing in
     * this class gives the codes a meaning.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDealLoanId() {
        return dealLoanId;
    }

    public void setDealLoanId(String dealLoanId) {
        this.dealLoanId = dealLoanId;
    }

    /**
     * Declared after its accessors, which Java allows anywhere in the class body; it stays null
     * until setDealLoanId runs.
     */
    private String dealLoanId;
}
