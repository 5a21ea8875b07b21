/*
 * Province entry for bank location selection. It holds an id, a name and its cities as AreaVo
 * items in subs. It also carries the same row type constants, first-letter key, and selection and
 * divider flags as AreaVo.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;
import java.util.List;

public class BankLocationVo implements Serializable {

    /**
     * These have the same values as AreaVo's constants, but they are declared separately here.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_ALL = 3;


    public String id;// 省id
    public String name;// 省名称
    /**
     * subs stays null until set. The public fields can also be assigned directly, bypassing the
     * setters.
     */
    public List<AreaVo> subs; // 城市
    /**
     * Defaults to 1, the value of TYPE_NORMAL. The four-argument constructor replaces it.
     */
    int type = 1;
    private String fristPY;// 首字母
    boolean isSel;
    boolean haveBottomLine;

    public BankLocationVo() {
        super();
    }

    /**
     * Assigns through the setters, in the same way as AreaVo's constructor.
     */
    public BankLocationVo(String id, String name, int type, String fristPY) {
        setId(id);
        setName(name);
        setType(type);
        setFristPY(fristPY);
    }

    public List<AreaVo> getSubs() {
        return subs;
    }

    public void setSubs(List<AreaVo> subs) {
        this.subs = subs;
    }

    /**
     * getId and getID both return id. getFristPY and getFirstPY both return fristPY.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFristPY() {
        return fristPY;
    }

    public void setFristPY(String fristPY) {
        this.fristPY = fristPY;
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

    public String getID() {
        return id;
    }

    public String getFirstPY() {
        return fristPY;
    }

    public String getName() {
        return name;
    }

}
