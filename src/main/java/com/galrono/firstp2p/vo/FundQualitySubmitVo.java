/*
 * Result of a qualification submit, holding only whether signing succeeded; false when never set.
 */
package com.galrono.firstp2p.vo;

public class FundQualitySubmitVo {
    boolean signSuccess;

    public boolean isSignSuccess() {
        return signSuccess;
    }

    public void setSignSuccess(boolean signSuccess) {
        this.signSuccess = signSuccess;
    }
}
