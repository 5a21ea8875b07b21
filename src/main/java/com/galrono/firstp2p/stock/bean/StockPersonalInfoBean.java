/*
 * The mutable personal-information part of an account-opening form. It holds the name, ID card
 * number, address on the card and its expiry, current address, and int ids for profession and
 * degree.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 开户资料中的个人信息
 */
public class StockPersonalInfoBean {
    private String customerName;
    private String idCardNumber;
    /**
     * authByP2p defaults to false when not set, and its getter uses a get prefix rather than is.
     */
    private boolean authByP2p;
    private String idCardAddress;
    /**
     * The expiry date is kept as text with no format check.
     */
    private String idCardExpirationDate;
    private String address;
    /**
     * professionId and degreeId are stored as int ids rather than names and default to 0 when
     * unset.
     */
    private int professionId;
    private int degreeId;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public boolean getAuthByP2p() {
        return authByP2p;
    }

    public void setAuthByP2p(boolean authByP2p) {
        this.authByP2p = authByP2p;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public String getIdCardExpirationDate() {
        return idCardExpirationDate;
    }

    public void setIdCardExpirationDate(String idCardExpirationDate) {
        this.idCardExpirationDate = idCardExpirationDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }
}
