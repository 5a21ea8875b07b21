/*
 * Bank name, code and amount default to empty strings. Only the expiry time starts null, so it
 * alone needs a null check.
 */
package com.melnetec.plugin.verify.model;

public class Transfer extends BaseModel {

    private static final long serialVersionUID = -6969383199142904013L;
    public String transferBankName = "";
    public String transferBankCode = "";
    public String transferAmount = "";
    public String transferExpireTime;
}
