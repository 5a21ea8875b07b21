/*
 * Holds one queue status update as three strings, namely the position in the queue, the expected
 * wait before being connected, and an error code, each set and read through plain accessors.
 */
package com.evvirio.vchat.bean;

/**
 * 排队信息
 */
public class QueueUpdateBean {
    private String position;    // 在队列中的位置
    private String remaingTime; // 距离接入预计等待时长
    private String errorCode;    //错误码

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemaingTime() {
        return remaingTime;
    }

    public void setRemaingTime(String remaingTime) {
        this.remaingTime = remaingTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
