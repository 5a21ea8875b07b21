/*
 * Maps a verification-code reply via fastjson: an identity-verified flag, a message and a ticket.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class VerificationCodeResponseVo {

	@JSONField(name = "is_verify_idno")
	public boolean is_verify_idno; // 是否实名认证

	@JSONField(name = "msg")
	public String msg; // 发送短信息成功或者错误信息

	@JSONField(name = "ticket")
	public String ticket;// 承接图片验证码，会话ID
}
