/*
 * Serializable branch entry with a code and a name. The fields are protected, so subclasses and
 * classes in this package can read them directly; other code goes through the getters and setters.
 */
package com.melnetec.plugin.verify.model;

import java.io.Serializable;

public class BranchBank implements Serializable {

    private static final long serialVersionUID = 5552844141577340305L;
    protected String branchBankCode;
    protected String branchBankName;

    public String getBranchBankCode() {
        return this.branchBankCode;
    }

    public String getBranchBankName() {
        return this.branchBankName;
    }

    public void setBranchBankCode(String branchBankCode) {
        this.branchBankCode = branchBankCode;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }
}
