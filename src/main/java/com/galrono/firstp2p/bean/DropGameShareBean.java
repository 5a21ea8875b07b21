/*
 * Holds score, reward and phone text, with getters that replace empty values by a display
 * placeholder: "-" for score and reward, and an empty string for the phone.
 */
package com.galrono.firstp2p.bean;

import com.galrono.firstp2p.util.StringUtil;

public class DropGameShareBean {
    /**
     * The fields start empty, so the score and reward getters return "-" until they are set.
     */
    String gameScore = "";
    String gameReward = "";
    String phoneNum = "";

    public String getGameScore() {
        return StringUtil.isEmpty(gameScore) ? "-" : gameScore;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public String getGameReward() {
        return StringUtil.isEmpty(gameReward) ? "-" : gameReward;
    }

    public void setGameReward(String gameReward) {
        this.gameReward = gameReward;
    }

    public String getPhoneNum() {
        return StringUtil.isEmpty(phoneNum) ? "" : phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
