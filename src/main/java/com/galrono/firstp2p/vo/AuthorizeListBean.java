/*
 * Four string fields from an authorization list, each with a plain getter and setter named after
 * the field, including the underscore in userinfo_senior. Values are stored as given, with no
 * parsing or defaults.
 */
package com.galrono.firstp2p.vo;

public class AuthorizeListBean {
    private  String userinfo;
    private  String userinfo_senior;
    private  String consume;
    private  String account;

    public String getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public String getUserinfo_senior() {
        return userinfo_senior;
    }

    public void setUserinfo_senior(String userinfo_senior) {
        this.userinfo_senior = userinfo_senior;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
