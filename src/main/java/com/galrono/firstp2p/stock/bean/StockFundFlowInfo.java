/*
 * Serializable holder of eight string values, four whose names end in "in" and four in "out". Each
 * is set and read through its own getter and setter, with no conversion.
 */
package com.galrono.firstp2p.stock.bean;

import java.io.Serializable;

/**
 * 三方接口-资金流向
 *
 */
public class StockFundFlowInfo implements Serializable {
    /**
     * Serialization version stamp; keep it stable unless the field set changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Values stay as text, so any arithmetic across the in and out fields needs the caller to
     * parse them first.
     */
    private String xlin;
    private String lin;
    private String sin;
    private String min;
    private String xlout;
    private String lout;
    private String sout;
    private String mout;

    public String getXlin() {
        return xlin;
    }

    public void setXlin(String xlin) {
        this.xlin = xlin;
    }

    public String getLin() {
        return lin;
    }

    public void setLin(String lin) {
        this.lin = lin;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSin() {
        return sin;
    }

    public void setSin(String sin) {
        this.sin = sin;
    }

    public String getXlout() {
        return xlout;
    }

    public void setXlout(String xlout) {
        this.xlout = xlout;
    }

    public String getLout() {
        return lout;
    }

    public void setLout(String lout) {
        this.lout = lout;
    }

    public String getMout() {
        return mout;
    }

    public void setMout(String mout) {
        this.mout = mout;
    }

    public String getSout() {
        return sout;
    }

    public void setSout(String sout) {
        this.sout = sout;
    }
}
