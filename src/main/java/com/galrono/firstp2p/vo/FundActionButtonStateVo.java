/*
 * Maps a button's title and flag keys; isEnable is true only when flag equals 1, so 0 or any other
 * value disables it.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FundActionButtonStateVo implements Serializable{

    @JSONField(name = "title")
    public String mTitle;

    @JSONField(name = "flag")
    public int mFlag;

    public boolean isEnable() {
        return mFlag == 1;
    }
}
