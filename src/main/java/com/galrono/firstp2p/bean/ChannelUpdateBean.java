/*
 * Holds the strings downloadurl, filemd5, updatemessage, version and versioncode, plus a string
 * list named white, each with a plain getter and setter that do no checks or conversion.
 */
package com.galrono.firstp2p.bean;

import java.util.ArrayList;

public class ChannelUpdateBean {
    private String downloadurl;
    private String filemd5;
    private String updatemessage;
    private String version;
    /**
     * versioncode is kept as a String, so any numeric comparison needs the caller to parse it
     * first.
     */
    private String versioncode;

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public String getUpdatemessage() {
        return updatemessage;
    }

    public String getVersion() {
        return version;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public ArrayList<String> getWhite() {
        return white;
    }

    public void setWhite(ArrayList<String> white) {
        this.white = white;
    }

    /**
     * There is no default, so getWhite returns null until setWhite is called.
     */
    private ArrayList<String> white;
}
