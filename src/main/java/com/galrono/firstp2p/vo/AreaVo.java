/*
 * Entry in an area list: an id and name, a row type that separates normal rows from titles and the
 * all entry, a first-letter key, and selection and divider flags.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class AreaVo implements Serializable {

    // 普通项
    public static final int TYPE_NORMAL = 1;
    // 标题
    public static final int TYPE_TITLE = 2;
    // all
    public static final int TYPE_ALL = 3;

    String id;
    String name;
    /**
     * New entries are normal rows by default. The four-argument constructor replaces this with the
     * given type.
     */
    int type = TYPE_NORMAL;
    private String fristPY;// 首字母
    boolean isSel;
    boolean haveBottomLine;

    public AreaVo() {
        super();
    }

    /**
     * Assigns through the setters. getID and getFirstPY then read id and fristPY, even though
     * their spellings differ from the field names.
     */
    public AreaVo(String id, String name, int type, String fristPY) {
        setId(id);
        setName(name);
        setType(type);
        setFristPY(fristPY);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean isSel) {
        this.isSel = isSel;
    }

    public boolean isHaveBottomLine() {
        return haveBottomLine;
    }

    public void setHaveBottomLine(boolean haveBottomLine) {
        this.haveBottomLine = haveBottomLine;
    }

    /**
     * Spelled getID, while the setter is setId.
     */
    public String getID() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getFirstPY() {
        return fristPY;
    }

    public void setFristPY(String fristPY) {
        this.fristPY = fristPY;
    }

}
