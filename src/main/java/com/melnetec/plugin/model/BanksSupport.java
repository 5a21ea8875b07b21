/*
 * Response model holding the list of supported Bank entries.
 */
package com.melnetec.plugin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 *        支持银行卡列表 返回值字段：bankCode: 银行编码、bankName：银行名称、limit：限额
 * 
 */
public class BanksSupport extends BaseModel {

	private static final long serialVersionUID = 237194384846858378L;

	public List<Bank> banks = new ArrayList<Bank>();

	public int size() {
		// The list is public and can be set to null; the count is then 0.
		return banks != null ? banks.size() : 0;
	}
}
