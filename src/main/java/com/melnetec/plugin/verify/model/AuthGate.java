/*
 * Pairs the list of authentication ways with an stoken string. The list is not initialised here
 * and can be null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

/**
 * 鉴权选择-队列
 */
public class AuthGate extends BaseModel {

    private static final long serialVersionUID = -6038854381875397512L;
    public ArrayList<AuthWayInfo> authWayInfos;
    public String stoken;
}
