/*
 * Every field is a string, the count and the show switch included, so comparisons must be done on
 * strings or after parsing.
 */
package com.galrono.firstp2p.vo;

/**
 * One product group on the home invest card; num is its product count and isIndexShow "1" shows it.
 */
public class InvestGroupVo {
    private String type;
    private String name;
    private String desc;
    /**
     * Text, not a number; parse it before comparing, for example "12" against 0.
     */
    private String num;
    /**
     * Compare with "1".equals(getIsIndexShow()), so a null value counts as hidden instead of
     * throwing.
     */
    private String isIndexShow;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsIndexShow() {
        return isIndexShow;
    }

    public void setIsIndexShow(String isIndexShow) {
        this.isIndexShow = isIndexShow;
    }

}
