/*
 * Serializable record of one bank entry. It holds an id, a name, an icon, several flags kept as
 * strings, a needPwd integer and an attached StockContractItem. All fields are private and are
 * reached only through their getters and setters.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

public class StockBankInfoItem implements Serializable {
    /**
     * Version stamp for Java serialization. If it changes, instances stored under the old value no
     * longer deserialize, so change it only on purpose, when the field set changes.
     */
    private static final long serialVersionUID = 2L;
    /**
     * 银行Id
     */
    private String bankId;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行图标
     */
    private String bankIcon;
    /**
     * 是否绑定
     */
    private String binding;
    /**
     * Because this class is Serializable, the StockContractItem type must also be serializable
     * whenever this field is non-null.
     */
    private StockContractItem contract;
    private String supportsP2P;
    /**
     * 存管银行
     */
    private String depositoryMethod;
    /**
     * 是否首次转账
     */
    private String firstTransfer;
    /**
     * 多卡
     */
    private String cardMore;

    /**
     * 是否要输入银行密码
     */
    private int needPwd;

    /**
     * Returns the raw int from the response. It is 0 when never set, because int fields default to
     * 0.
     */
    public int getNeedPwd() {
        return needPwd;
    }

    public void setNeedPwd(int needPwd) {
        this.needPwd = needPwd;
    }

    public String getCardMore() {
        return cardMore;
    }

    public void setCardMore(String cardMore) {
        this.cardMore = cardMore;
    }

    public String getFirstTransfer() {
        return firstTransfer;
    }

    public void setFirstTransfer(String firstTransfer) {
        this.firstTransfer = firstTransfer;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public StockContractItem getContract() {
        return contract;
    }

    public void setContract(StockContractItem contract) {
        this.contract = contract;
    }

    public String getSupportsP2P() {
        return supportsP2P;
    }

    public void setSupportsP2P(String supportsP2P) {
        this.supportsP2P = supportsP2P;
    }

    public String getDepositoryMethod() {
        return depositoryMethod;
    }

    public void setDepositoryMethod(String depositoryMethod) {
        this.depositoryMethod = depositoryMethod;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }
}
