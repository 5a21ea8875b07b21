/*
 * Redeem screen data: minimum and maximum redeemable, the unliquidated amount, share figures, real
 * and discounted rates, a redeem state, a rate table by holding term, and arrival-time
 * descriptions. The usable redeemable share arrives as text. getUsableRedeemShareDouble converts
 * it to a double once and caches the result in usableRedeemShareDouble until setUsableRedeemShare
 * replaces the text and resets the cache.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrono.firstp2p.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金赎回返回实体
 */

public class FundRedeemInfoVo {
    /**
     * A titled state with an int flag; this class does not interpret the flag.
     */
    public static class RedeemStateEntity {
        private String title;
        private int flag;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getTitle() {
            return title;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * One row of the rate table: a holding-term description and its RatesEntity.
     */
    public static class RateListEntity {
        private String holdTermDes;
        private RatesEntity rates;

        public void setHoldTermDes(String holdTermDes) {
            this.holdTermDes = holdTermDes;
        }

        public void setRates(RatesEntity rates) {
            this.rates = rates;
        }

        public String getHoldTermDes() {
            return holdTermDes;
        }

        public RatesEntity getRates() {
            return rates;
        }

        /**
         * Real and discounted rate as strings, the same pair that the outer class also keeps at
         * top level.
         */
        public static class RatesEntity {
            private String realRate;
            private String discountedRate;

            public void setRealRate(String realRate) {
                this.realRate = realRate;
            }

            public void setDiscountedRate(String discountedRate) {
                this.discountedRate = discountedRate;
            }

            public String getRealRate() {
                return realRate;
            }

            public String getDiscountedRate() {
                return discountedRate;
            }
        }
    }

    /**
     * Public annotated bounds kept as text; nothing here compares mLeastRedeem with mMostRedeem or
     * with the usable share.
     */
    @JSONField(name = "leastRedeem")
    public String mLeastRedeem;
    @JSONField(name = "mostRedeem")
    public String mMostRedeem;
    @JSONField(name = "unliquidated")
    public String mUnliquidated;
    private String leastShare;
    private String usableRedeemShare;
    // -1 means not yet parsed from usableRedeemShare
    double usableRedeemShareDouble = -1;
    private String realRate;
    private String discountedRate;
    private RedeemStateEntity redeemState;
    private List<RateListEntity> rateList;
    private ArrayList<String> arriveTimeDes;

    public void setLeastShare(String leastShare) {
        this.leastShare = leastShare;
    }

    public void setUsableRedeemShare(String usableRedeemShare) {
        // Resets the cache before storing the new text, so the next getUsableRedeemShareDouble
        // parses this value instead of returning the number derived from the old text.
        usableRedeemShareDouble = -1;
        this.usableRedeemShare = usableRedeemShare;
    }

    public void setRealRate(String realRate) {
        this.realRate = realRate;
    }

    public void setDiscountedRate(String discountedRate) {
        this.discountedRate = discountedRate;
    }

    public void setRedeemState(RedeemStateEntity redeemState) {
        this.redeemState = redeemState;
    }

    public void setRateList(List<RateListEntity> rateList) {
        this.rateList = rateList;
    }

    public String getLeastShare() {
        return leastShare;
    }

    public String getUsableRedeemShare() {
        return usableRedeemShare;
    }

    public String getRealRate() {
        return realRate;
    }

    public String getDiscountedRate() {
        return discountedRate;
    }


    public RedeemStateEntity getRedeemState() {
        return redeemState;
    }

    public List<RateListEntity> getRateList() {
        return rateList;
    }

    /**
     * Returns the stored list itself, not a copy; null until setArriveTimeDes runs.
     */
    public ArrayList<String> getArriveTimeDes() {
        return arriveTimeDes;
    }

    public void setArriveTimeDes(ArrayList<String> arriveTimeDes) {
        this.arriveTimeDes = arriveTimeDes;
    }

    /**
     * Parses lazily: on the first call, or after setUsableRedeemShare, the -1 marker makes it run
     * CommonUtil.parseCleanDouble on the current text and store the result. For example, after
     * setUsableRedeemShare("100.50"), the first call parses and stores the number, and later calls
     * return it without parsing. A parsed result of exactly -1 matches the marker, so that value
     * is parsed again on each call.
     */
    public double getUsableRedeemShareDouble() {
        if (usableRedeemShareDouble == -1) {
            usableRedeemShareDouble = CommonUtil.parseCleanDouble(getUsableRedeemShare());
        }
        return usableRedeemShareDouble;
    }

}
