package com.galrono.firstp2p.vo;

/**
 * Whether the user has set a pay password (opened the pay function): success "00" means set, any
 * other code means not yet.
 */
public class SetPayPsw {
    /**
     * A null success, like any code but "00", means not set.
     */
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
