/*
 * Describes one authentication way by type, status, name, recommendation flag, description and
 * tips. Its way-specific details sit in extendAuthWayInfo.
 */
package com.melnetec.plugin.verify.model;

public class AuthWayInfo extends BaseModel {
    private static final long serialVersionUID = 7453378188191075263L;
    public String authWayType;
    public String processStatus;
    public String authWayName;
    public String isRecommend;
    public String authWayVerifyDesc;
    public String authWayTips;
    public String authWayExtendMsg;
    public ExtendAuthWayInfo extendAuthWayInfo;
}
