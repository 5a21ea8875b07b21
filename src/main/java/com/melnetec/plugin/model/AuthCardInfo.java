/*
 * Response model with bank name, account number, bank code and next update time, all kept as
 * strings.
 */
package com.melnetec.plugin.model;

public class AuthCardInfo extends BaseModel {

	private static final long serialVersionUID = 237194384846858378L;

	/* 开户行 */
	public String bankName;

	/* 卡号 */
	public String accountNo;

    /* 银行代码 */
    public String bankNo;

    /* 下次更新时间 */
	public String expireTime;

}
