/*
 * Mutable bean holding deal, bonus and prize text, every field a String with its own getter and
 * setter. No accessor checks or transforms its value, so empty or null text passes through
 * unchanged and every field starts null. Eight fields are package-private rather than private: the
 * seven bonus_ ones and deal_loan_id. Code in the same package can therefore set those eight
 * without the setters.
 */
package com.galrono.firstp2p.vo;

public class BidVo {

    /**
     * The bonus strings are stored as text only; a value such as bonus_ttl is never parsed into a
     * number or a duration by this class.
     */
    String bonus_bid_finished;
    String bonus_face;
    String deal_loan_id;
    String bonus_ttl;
    String bonus_url;
    String bonus_title;
    String bonus_content;
    /**
     * From here the fields are private and can be reached only through the accessors below.
     */
    private String deal_name;
    private String type_info;
    private String income_rate;
    private String repay_time;
    private String loantype_name;
    private String borrow_amount;
    private String recommendation;
    /**
     * prize_type, prize_url and prize_title are independent fields; the class does not require
     * them to be set together, so any mix of null and non-null values can reach a caller.
     */
    private String prize_type;
    private String prize_url;
    /**
     * goodPrice and goodTitle use camel case while the rest use underscores; a mapper that binds
     * by property name will look for keys spelled exactly this way.
     */
    private String goodPrice;
    private String prize_title;
    private String goodTitle;
    /**
     * bonus_msg is declared last, yet it is package-private like the bonus fields at the top of
     * the class.
     */
    String bonus_msg;

    public String getBonus_bid_finished() {
        return bonus_bid_finished;
    }

    public void setBonus_bid_finished(String bonus_bid_finished) {
        this.bonus_bid_finished = bonus_bid_finished;
    }

    public String getBonus_face() {
        return bonus_face;
    }

    public void setBonus_face(String bonus_face) {
        this.bonus_face = bonus_face;
    }

    public String getDeal_loan_id() {
        return deal_loan_id;
    }

    public void setDeal_loan_id(String deal_loan_id) {
        this.deal_loan_id = deal_loan_id;
    }

    public String getBonus_ttl() {
        return bonus_ttl;
    }

    public void setBonus_ttl(String bonus_ttl) {
        this.bonus_ttl = bonus_ttl;
    }

    public String getBonus_url() {
        return bonus_url;
    }

    public void setBonus_url(String bonus_url) {
        this.bonus_url = bonus_url;
    }

    public String getBonus_title() {
        return bonus_title;
    }

    public void setBonus_title(String bonus_title) {
        this.bonus_title = bonus_title;
    }

    public String getBonus_content() {
        return bonus_content;
    }

    public void setBonus_content(String bonus_content) {
        this.bonus_content = bonus_content;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getType_info() {
        return type_info;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }

    public String getIncome_rate() {
        return income_rate;
    }

    public void setIncome_rate(String income_rate) {
        this.income_rate = income_rate;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public String getLoantype_name() {
        return loantype_name;
    }

    public void setLoantype_name(String loantype_name) {
        this.loantype_name = loantype_name;
    }

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getBonus_msg() {
        return bonus_msg;
    }

    public void setBonus_msg(String bonus_msg) {
        this.bonus_msg = bonus_msg;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(String prize_type) {
        this.prize_type = prize_type;
    }

    public String getPrize_url() {
        return prize_url;
    }

    public void setPrize_url(String prize_url) {
        this.prize_url = prize_url;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getPrize_title() {
        return prize_title;
    }

    public void setPrize_title(String prize_title) {
        this.prize_title = prize_title;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

}
