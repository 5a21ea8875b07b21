/*
 * Serializable bank entry with a code, a name and a limit, read and written through plain getters
 * and setters.
 */
package com.melnetec.plugin.verify.model;

import java.io.Serializable;

public class Bank implements Serializable {

    /**
     * Changing this value makes Bank objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = -5552663862453285206L;
    private String bankCode;
    private String bankName;
    private String limit;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLimit() {
        return limit;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
