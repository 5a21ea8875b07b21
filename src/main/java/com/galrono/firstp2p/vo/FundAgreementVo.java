/*
 * Holds one agreement's id, type, display name, version, content, active value and two time
 * strings, all as text, plus an isOpened flag. The text fields are set and read as given. isOpened
 * is separate state that starts false and changes only through setOpened.
 */
package com.galrono.firstp2p.vo;

public class FundAgreementVo {

    private String id;

    private String agreementType;

    private String displayName;

    /**
     * The version is text, so comparing two versions needs parsing in the caller; a plain string
     * compare ranks "10" before "9".
     */
    private String version;

    /**
     * The whole content is held as one string; nothing here limits its length.
     */
    private String content;

    /**
     * active is text, not a boolean, so callers must compare its string value.
     */
    private String active;

    private String ctime;

    private String mtime;

    /**
     * The explicit false matches the default, so a new instance always reads as closed.
     */
    private boolean isOpened = false;

    public void setId(String id) {
        this.id = id;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getId() {
        return id;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getActive() {
        return active;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }
}
