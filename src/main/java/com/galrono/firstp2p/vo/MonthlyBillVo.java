/*
 * Holds one month's bill summary as parsed by fastjson: month, year, remaining total and month
 * list at the top, then nested groups for p2p principal and interest, fund buy and redeem, balance
 * top-ups and withdrawals, and other fees. The groups are inner classes filled from nested JSON
 * objects, and the public getters flatten them into single values, so getTopUp reads balance.pay.
 * Every amount stays a string as received.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 每月账单首页原始数据
 * 
 */
public class MonthlyBillVo {
    @JSONField(name = "current_month")
    public String current_month; // 当前月份

    @JSONField(name = "current_year")
    public String current_year; // 当前年份

    @JSONField(name = "remaining_total_money")
    public String remaining_total_money; // 剩余总金额

    @JSONField(name = "month_list")
    public List<String> month_list; // 展现的月份列表

    /**
     * Nested as principal (repay, bid) and interest (bid, rebate), where each interest part has a
     * total and a detail list.
     */
    @JSONField(name = "p2p")
    public P2PContent p2p;

    class P2PContent {

        @JSONField(name = "principal")
        public P2P_Principla_content principal;

        class P2P_Principla_content {
            @JSONField(name = "repay")
            public String repay; // 还款

            @JSONField(name = "bid")
            public String bid;// 投资
        }

        @JSONField(name = "interest")
        public P2P_Interest_content interest;

        class P2P_Interest_content {
            @JSONField(name = "bid")
            public P2P_Interest_common bid;

            @JSONField(name = "rebate")
            public P2P_Interest_common rebate;

            /**
             * Shared by the bid and rebate parts of interest, so both carry a total and a detail
             * list.
             */
            class P2P_Interest_common {
                @JSONField(name = "total")
                public String total; // 投资

                @JSONField(name = "detail")
                public List<MonthlyBill_P2P_Interest_Common_Detail> detail;

            }
        }
    }

    @JSONField(name = "fund")
    public FundContent fund;

    class FundContent {
        @JSONField(name = "buy")
        public String buy; // 申购
        @JSONField(name = "redeem")
        public String redeem;// 兑回
    }

    @JSONField(name = "balance")
    public BalanceContent balance;

    /**
     * 账户余额变动
     * 
     * 
     */
    class BalanceContent {
        @JSONField(name = "pay")
        public String pay; // 充值
        @JSONField(name = "withdraw")
        public String withdraw; // 提现
    }

    @JSONField(name = "others")
    public OthersContent others;

    /**
     * 其他
     * 
     * 
     */
    class OthersContent {
        @JSONField(name = "gy")
        public String gy; // 公益
        @JSONField(name = "dtFee")
        public String dtFee; // 智多鑫服务费
    }

    /**
     * Returns principal.repay; it follows p2p and principal without null checks, so both must have
     * been parsed.
     */
    public String getP2PPrincipleAccount() {
        return p2p.principal.repay;
    }

    /**
     * Returns the principal bid value under the same condition that p2p and principal are present.
     */
    public String getP2PPrincipleInvest() {
        return p2p.principal.bid;
    }

    /**
     * Walks p2p, interest, bid and then total, and every link in that chain must be non-null.
     */
    public String getP2PInterestBidTotal() {
        return p2p.interest.bid.total;
    }

    public String getP2PInterestRebateTotal() {
        return p2p.interest.rebate.total;
    }

    /**
     * Returns the list as stored, so changes to it show through this object.
     */
    public List<MonthlyBill_P2P_Interest_Common_Detail> getP2PInterestBidDetail() {
        return p2p.interest.bid.detail;
    }

    public List<MonthlyBill_P2P_Interest_Common_Detail> getP2PInterestRebateDetail() {
        return p2p.interest.rebate.detail;
    }

    /**
     * Needs fund to be non-null; buy is returned as the apply amount.
     */
    public String getFundApply() {
        return fund.buy;
    }

    public String getFundRedeem() {
        return fund.redeem;
    }

    /**
     * Needs balance to be non-null; pay is returned as the top-up amount and withdraw backs
     * getWithDraw.
     */
    public String getTopUp() {
        return balance.pay;
    }

    public String getWithDraw() {
        return balance.withdraw;
    }

    /**
     * Needs others to be non-null; gy backs this value and dtFee backs getZhiDuoXin.
     */
    public String getDonation() {
        return others.gy;
    }

    public String getZhiDuoXin() {
        return others.dtFee;
    }

}
