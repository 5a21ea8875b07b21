/*
 * Mutable bean that carries the values shown when confirming a bid: seventeen String fields, one
 * int status and a list of ContractVo entries, each with a plain getter and setter. No accessor
 * validates, converts or copies anything. Every amount, rate and term stays text, so callers do
 * any parsing or arithmetic. All fields start null, except stats, which starts at 0, until a
 * setter or a mapper fills them.
 */
package com.galrono.firstp2p.vo;

import java.util.ArrayList;

public class BidConfirmVo {

    private String title;
    private String mini;
    private String timelimit;
    private String total;
    private String remain;
    private String rate;
    private String money_loan;
    private String type;
    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList or a
     * subclass of it.
     */
    private ArrayList<ContractVo> contract;
    /**
     * The only int field in the class; if no setter is called it reads 0, and callers cannot tell
     * that apart from an explicit 0.
     */
    private int stats;
    private String deal_tag_name;
    private String avaliable;// 用户可用余额
    private String productID;
    /**
     * The base rate and income_ext_rate below are kept as separate strings; nothing in this class
     * combines them into one figure.
     */
    private String income_base_rate;//年化基准收益
    private String income_ext_rate;
    private String expire_rate;
    private String repayment;
    private String expire_earning;
    /**
     * Unlike the other fields, bonus has package-private access, so classes in
     * com.galrono.firstp2p.vo can read or write it directly without the accessors.
     */
    String bonus;


    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getIncome_base_rate() {
        return income_base_rate;
    }

    public void setIncome_base_rate(String income_base_rate) {
        this.income_base_rate = income_base_rate;
    }

    public String getIncome_ext_rate() {
        return income_ext_rate;
    }

    public void setIncome_ext_rate(String income_ext_rate) {
        this.income_ext_rate = income_ext_rate;
    }

    public String getDeal_tag_name() {
        return deal_tag_name;
    }

    public void setDeal_tag_name(String deal_tag_name) {
        this.deal_tag_name = deal_tag_name;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(String avaliable) {
        this.avaliable = avaliable;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getMoney_loan() {
        return money_loan;
    }

    public void setMoney_loan(String money_loan) {
        this.money_loan = money_loan;
    }

    public String getExpire_rate() {
        return expire_rate;
    }

    public void setExpire_rate(String expire_rate) {
        this.expire_rate = expire_rate;
    }

    public String getExpire_earning() {
        return expire_earning;
    }

    public void setExpire_earning(String expire_earning) {
        this.expire_earning = expire_earning;
    }

    public ArrayList<ContractVo> getContract() {
        return contract;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getContract; passing null clears the field.
     */
    public void setContract(ArrayList<ContractVo> contract) {
        this.contract = contract;
    }

}
