/*
 * Account summary parsed from JSON. Balance, available fund, profit and total fund arrive as
 * doubles and are turned into display strings by passing their text form to
 * StockUtils.formatPrice. Total cost arrives as a string and is returned as it came.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrono.firstp2p.stock.util.StockUtils;

public class StockAccountResponse {
    /**
     * Named codes 0, 1 and 2 for the kinds of bank password.
     */
    public static final int BANKPASSWD_TYPE_NONE = 0;
    public static final int BANKPASSWD_TYPE_BANK = 1;
    public static final int BANKPASSWD_TYPE_MOBILE = 2;

    @JSONField(name = "totalBalance")
    public double mBalance;
    @JSONField(name = "availableMoney")
    public double mAvailableFund;
    @JSONField(name = "stockGainStatus")
    public int mProfitStatus;
    @JSONField(name = "totalGain")
    public double mProfit;
    @JSONField(name = "stockTotal")
    public double mTotalFund;
    @JSONField(name = "totalCap")
    public String mTotalCost;
    @JSONField(name = "todayGain")
    public double mTodayProfit;

    @JSONField(name = "needBankPW")
    public int needBankPW;
    @JSONField(name = "needFundPW")
    public int needFundPW;
    @JSONField(name = "depositoryBankName")
    public String mDepositoryBankName;

    /**
     * 获取盈亏状态
     */
    public int getProfitStatus() {
        return mProfitStatus;
    }

    /**
     * Appending to an empty string turns the double into its Double.toString text before
     * formatting, so 1234.5 becomes "1234.5". The balance, profit and available-fund getters work
     * the same way.
     */
    public String getTotalFund() {
        return StockUtils.formatPrice(mTotalFund + "");
    }

    public String getBalance() {
        return StockUtils.formatPrice(mBalance + "");
    }

    public String getProfit() {
        return StockUtils.formatPrice(mProfit + "");
    }

    public String getAvailableFund() {
        return StockUtils.formatPrice(mAvailableFund + "");
    }

    /**
     * Unlike the amount getters, this returns the JSON string with no formatting.
     */
    public String getCost() {
        return mTotalCost;
    }
}
