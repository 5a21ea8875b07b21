package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended funds for the home card.
 */
public class FundCommendVo implements Serializable {

    private List<FundsEntity> funds;

    public List<FundsEntity> getFunds() {
        return funds;
    }

    public void setFunds(List<FundsEntity> funds) {
        this.funds = funds;
    }

    /**
     * A fund list entry; the yield and its name are read through getters here.
     */
    public static class FundsEntity extends FundListItemVo {

        public String getYield() {
            return mYield;
        }

        public String getYieldIndexName() {
            return mYieldName;
        }
    }
}
