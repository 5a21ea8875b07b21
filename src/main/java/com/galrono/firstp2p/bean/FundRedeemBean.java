/*
 * Carries a fund's code, name and its public mFundType field to the redeem screen through Java
 * serialization. No serialVersionUID is declared.
 */
package com.galrono.firstp2p.bean;

import java.io.Serializable;

/**
 * The redeem screen's input: the fund's code, name and type.
 */
public class FundRedeemBean implements Serializable {
    private String fundCode;
    private String fundName;
    public String mFundType;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
}
