/*
 * Plain holder of a video witness result made of a reason, a param and a room id. Each field is
 * set and read as is, with no checks, so any of them may stay null.
 */
package com.evvirio.vchat.bean;

/**
 * 视频见证结果
 */
public class AgentVideoWitnessBean {
    private String reason;
    private String param;
    private String roomId;

    public String getReason() {
        return reason;
    }

    public String getParam() {
        return param;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
