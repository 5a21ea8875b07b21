/*
 * Receives the needReLogin flag and a message after a password change, both mapped from JSON keys
 * of the same names.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/*修改密码完成后响应的VO*/
public class ResetPasswordResponseVo {
    @JSONField(name = "needReLogin")
    public String needReLogin;
    @JSONField(name = "msg")
    public String msg;
}
