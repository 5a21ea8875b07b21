package com.galrono.firstp2p.vo;

/**
 * Login result: the user id and token, and force_new_password 1 when the password must be changed.
 */
public class LoginVo {
    private String uid;
    private String token;
    /**
     * Reads 0 when absent, so no password change is demanded.
     */
    private int force_new_password;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getForce_new_password() {
        return force_new_password;
    }

    public void setForce_new_password(int force_new_password) {
        this.force_new_password = force_new_password;
    }

}
