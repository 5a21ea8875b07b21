/*
 * Holds phone, verify and oldpwd values bound by fastjson to keys of the same names.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class VerifyPhoneVo {

	@JSONField(name = "phone")
	public String phone;
	@JSONField(name = "verify")
	public String verify;
	@JSONField(name = "oldpwd")
	public String oldpwd;

}
