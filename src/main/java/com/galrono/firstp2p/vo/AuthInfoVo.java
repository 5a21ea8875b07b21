package com.galrono.firstp2p.vo;

/**
 * Result of a withdraw authorisation: success "00" means done; msg is the text to show.
 */
public class AuthInfoVo {
    /**
     * A string code, so compare it with "00" as text.
     */
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
