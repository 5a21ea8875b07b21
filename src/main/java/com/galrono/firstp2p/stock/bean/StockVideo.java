/*
 * Mutable parameters for one video session: the server host and int port, divisionId, workgroup, a
 * url, the customer's name, ID number and gender, and a tips string.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 视频见证的参数：视频服务器、坐席分组和客户信息
 */
public class StockVideo {
    private String host;
    /**
     * port is an int that defaults to 0 when absent, while host stays a string.
     */
    private int port;
    private String divisionId;
    private String workgroup;
    private String url;
    private String customerName;
    private String idCardNumber;
    /**
     * gender is an int code whose values are not defined in this class.
     */
    private int gender;
    /**
     * tips is free text kept unparsed.
     */
    private String tips;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getWorkgroup() {
        return workgroup;
    }

    public void setWorkgroup(String workgroup) {
        this.workgroup = workgroup;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
