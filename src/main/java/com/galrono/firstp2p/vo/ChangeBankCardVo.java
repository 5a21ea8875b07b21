package com.galrono.firstp2p.vo;

/**
 * Result of changing or unbinding the bank card: success tells whether it was done; msg is the
 * text to show (may be empty on success).
 */
public class ChangeBankCardVo {
    private boolean success;
    /**
     * May be empty even on success, so read success, not msg, to decide the outcome.
     */
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
