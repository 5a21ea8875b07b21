/*
 * Serializable holder for a user's account summary as fastjson parses it: identity and contact
 * details, bank card details, balance figures and int flags. Accessors are plain get and set
 * pairs. The one exception is getBonus, which fills in a default when the bonus is missing.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AccountVo implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String card;
    /**
     * fastjson fills this from the JSON key "is_dflh". The other fields are matched through their
     * setter names, so keys such as bank_no keep their underscores.
     */
    @JSONField(name = "is_dflh")
    private int isdflh;
    private String mobile;// 号码
    private String email; // 邮箱
    private String idno; // 身份证
    /**
     * Money figures are kept as the strings received. Nothing here rounds or parses them, so
     * callers convert them before doing arithmetic.
     */
    private String frozen; // 冻结金额
    private String remain; // 可用金额
    private String income; // 利息
    private String corpus; // 本金
    private String total; // 可用+冻结+利息+本金
    private String totalExt; // 等额本息的待还总额
    private String gySum; // 投资总额
    private String bank_no;
    private String bank;
    private String bank_icon;//银行icon图片链接
    private String earning_all;//累计收益
    private String p2p_principal;
    private String bonus;//红包
    private int isSeller;

    /**
     * The int flags default to 0 when the response lacks them.
     */
    private int bind_bank;
    private int isO2oUser;
    private int showO2O;//是否显示o2o图标

    public int getBind_bank() {
        return bind_bank;
    }

    public void setBind_bank(int bind_bank) {
        this.bind_bank = bind_bank;
    }

    private int idcard_passed;
    private int photo_passed;
    private String bindCoupon;
    @JSONField(name = "isDuotou")
    private int isDuotou;
    /**
     * These package-private fields have no annotations and are bound through their public setters.
     */
    String userNum;

    /**
     * Starts as an empty string, so getCouponUrl gives "" rather than null if the response never
     * sets it.
     */
    String couponUrl = "";

    String avatar;
    String bad_avatar_md5;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public int getIdcard_passed() {
        return idcard_passed;
    }

    public void setIdcard_passed(int idcard_passed) {
        this.idcard_passed = idcard_passed;
    }

    public int getPhoto_passed() {
        return photo_passed;
    }

    public void setPhoto_passed(int photo_passed) {
        this.photo_passed = photo_passed;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCorpus() {
        return corpus;
    }

    public void setCorpus(String corpus) {
        this.corpus = corpus;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalExt() {
        return totalExt;
    }

    public void setTotalExt(String totalExt) {
        this.totalExt = totalExt;
    }

    public String getGySum() {
        return gySum;
    }

    public void setGySum(String gySum) {
        this.gySum = gySum;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_icon() {
        return bank_icon;
    }

    public void setBank_icon(String bank_icon) {
        this.bank_icon = bank_icon;
    }

    public String getEarning_all() {
        return earning_all;
    }

    public void setEarning_all(String earning_all) {
        this.earning_all = earning_all;
    }

    /**
     * Writes "0.00" back into the field on first read. Later reads and serialization through the
     * getter see that value, not null.
     */
    public String getBonus() {
        if (bonus == null)
            bonus = "0.00";
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public int getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(int isSeller) {
        this.isSeller = isSeller;
    }

    public int getIsO2oUser() {
        return isO2oUser;
    }

    public void setIsO2oUser(int isO2oUser) {
        this.isO2oUser = isO2oUser;
    }

    public int getShowO2O() {
        return showO2O;
    }

    public void setShowO2O(int showO2O) {
        this.showO2O = showO2O;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getBindCoupon() {
        return bindCoupon;
    }

    public void setBindCoupon(String bindCoupon) {
        this.bindCoupon = bindCoupon;
    }

    public int getIsDuotou() {
        return isDuotou;
    }

    public void setIsDuotou(int isDuotou) {
        this.isDuotou = isDuotou;
    }

    public String getP2p_principal() {
        return p2p_principal;
    }

    public void setP2p_principal(String p2p_principal) {
        this.p2p_principal = p2p_principal;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBad_avatar_md5() {
        return bad_avatar_md5;
    }

    public void setBad_avatar_md5(String bad_avatar_md5) {
        this.bad_avatar_md5 = bad_avatar_md5;
    }

    /**
     * Returns the value read from the "is_dflh" key.
     */
    public int getIsdflh() {
        return isdflh;
    }

    public void setIsdflh(int isdflh) {
        this.isdflh = isdflh;
    }
}
