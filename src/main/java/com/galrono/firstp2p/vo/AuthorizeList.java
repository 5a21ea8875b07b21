/*
 * Plain bean filled through its setters: the app's name, logo and description as strings, plus its
 * requested scopes held in a single AuthorizeListBean.
 */
package com.galrono.firstp2p.vo;

/**
 * The third-party app asking for authorisation (name, logo, description) and the scopes it asks
 * for.
 */
public class AuthorizeList {
    private String appName;
    private String appLogo;
    private String appDesc;
    private AuthorizeListBean scopeList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public AuthorizeListBean getScopeList() {
        return scopeList;
    }

    public void setScopeList(AuthorizeListBean scopeList) {
        this.scopeList = scopeList;
    }
}
