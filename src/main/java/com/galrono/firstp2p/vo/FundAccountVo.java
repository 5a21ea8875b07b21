/*
 * Serializable holder for a fund account's name, total assets and a total special figure, all kept
 * as text with plain accessors.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class FundAccountVo implements Serializable {
    /**
     * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 名称
     */
    private String name;
    private String totalAssets;
    private String totalSpecial;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTotalSpecial() {
        return totalSpecial;
    }

    public void setTotalSpecial(String totalSpecial) {
        this.totalSpecial = totalSpecial;
    }

}
