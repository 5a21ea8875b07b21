/*
 * Holds the reply of a version check as four strings: client ip, error code, resource and version.
 * Each one stays null until its setter is called, and no value is validated or converted.
 */
package com.evvirio.vchat.bean;

/**
 * 版本检测结果
 */
public class CheckVersionBean {
    private String client_ip;
    private String errorCode;
    private String resource;
    private String version;

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
