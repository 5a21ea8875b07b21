/*
 * Holds the single isAccount flag, false until set, read from the JSON key isAccount.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 开通基金账户接口  返回的参数内容
 * 
 * 
 */
public class OpenFundAccoutVo {
    @JSONField(name="isAccount")
    public boolean isAccount;

    public boolean isAccount() {
        return isAccount;
    }

    public void setAccount(boolean isAccount) {
        this.isAccount = isAccount;
    }
    
}
