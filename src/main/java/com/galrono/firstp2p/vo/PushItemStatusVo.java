package com.galrono.firstp2p.vo;

/**
 * One push switch: its title, the type sent back on save and its status (0 off, 1 on).
 */
public class PushItemStatusVo {
    private String title;
    /**
     * This, not title, identifies the switch when saving.
     */
    private String type;
    /**
     * A missing status reads as 0, which is off.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
