package com.evvirio.vchat.bean;

/**
 * 坐席音视频服务器: one entry of the media server list (its domain, name and address).
 */
public class AgentAudioServerBean {
    private String domain;
    private String serverName;
    private String serverIP;

    /**
     * StartAgent compares domain with msHost to pick the media server.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }
}
