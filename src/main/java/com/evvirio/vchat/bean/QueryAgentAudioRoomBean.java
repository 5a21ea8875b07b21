/*
 * Holds the connection details of an audio and video chat room as seven strings: mode, id, two-way
 * flag, server address, two ports and a call id. Nothing is checked or converted, so every field
 * stays null until it is set.
 */
package com.evvirio.vchat.bean;

/**
 * 音视频聊天室的ip和端口信息
 */
public class QueryAgentAudioRoomBean {
    private String mode;
    private String id;
    private String twowayvideo;
    private String server_ip;
    private String server_port;
    private String data_port;
    private String callid;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTwowayvideo(String twowayvideo) {
        this.twowayvideo = twowayvideo;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    /**
     * The port is kept as text, so a caller that opens a connection must parse it. A missing or
     * non-numeric value only shows up at that point.
     */
    public String getServer_port() {
        return server_port;
    }

    public void setServer_port(String server_port) {
        this.server_port = server_port;
    }

    public String getData_port() {
        return data_port;
    }

    public void setData_port(String data_port) {
        this.data_port = data_port;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }
}
