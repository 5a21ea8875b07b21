/*
 * Data holder for an account number and the remittance bank name, bank number and expiry time, all
 * kept as strings.
 */
package com.melnetec.plugin.verify.model;

public class AuthCardInfo extends BaseModel {
    private static final long serialVersionUID = 237194384846858378L;
    public String accountNo;
    public String remitBankName;
    public String remitBankNo;
    public String remitExpireTime;
}
