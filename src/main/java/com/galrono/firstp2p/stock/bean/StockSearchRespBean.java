/*
 * Describes one stock search hit. fastjson fills the first-letter and type fields, while stockID,
 * stockName and jys start as empty strings and change only through their setters.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StockSearchRespBean implements Serializable {

    @JSONField(name = "stockFirstLetter")
    public String mFirstLetter;
    
    @JSONField(name = "type")
    public int mType;

    public String stockID = "";
    public String stockName = "";
    private String jys = "";

    public String getStockID() {
        return stockID;
    }

    public void setStockID(String stockID) {
        this.stockID = stockID;
    }

    public String getStockName() {
        return stockName;
    }

    //类型6为债券
    public String getStockTypeDesc() {
        // Any type other than 6 gives an empty suffix: mType 6 returns "(债)", and mType 1 returns
        // "".
        if (mType == 6) {
            return "(债)";
        }
        return "";
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getJys() {
        return jys;
    }

    public void setJys(String jys) {
        this.jys = jys;
    }
}
