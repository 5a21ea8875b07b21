/*
 * Bean for an access-token response, filled by fastjson; the access_token key is mapped by
 * annotation, and expires is matched by name.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Access token granted to a third-party app, and when it expires.
 */
public class AuthorizeGetAccessToken {
    @JSONField(name = "access_token")
    private String accessToken;
    private String expires;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
