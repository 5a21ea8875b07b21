/*
 * Holds a reward response: the award key fills mRewards and the msg key fills mHintMsg, and
 * isSuccess is true when at least one reward is present.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DropGameRewardVo {

    public DropGameRewardVo() {
        mRewards = new ArrayList<>();
    }

    @JSONField(name = "award")
    public List<String> mRewards;

    @JSONField(name = "msg")
    public String mHintMsg;


    public boolean isSuccess() {
        return !mRewards.isEmpty();
    }
}
