/*
 * Maps a game-start response from the is_have_game, ticket and msg keys; couldStartGame needs both
 * the flag and a non-empty ticket.
 */
package com.galrono.firstp2p.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class DropGameStartVo {

    @JSONField(name = "is_have_game")
    public boolean mCouldStartGame;//false even has tickets, beacuse of no game

    @JSONField(name = "ticket")
    public String mSessionId;

    @JSONField(name = "msg")
    public String mMessage;

    public boolean couldStartGame() {
        return mCouldStartGame && !TextUtils.isEmpty(mSessionId);
    }

    /**
     * Falls back to a fixed built-in message when msg is null or empty.
     */
    public String getErrorMessage() {
        return TextUtils.isEmpty(mMessage) ? "\u6570\u636e\u9519\u8bef\uff01" : mMessage;
    }
}
