/*
 * A single boolean result of signing an agreement; false when never set.
 */
package com.galrono.firstp2p.vo;

public class FundSignAgreementVo {
    boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
