/*
 * Wraps the raw userData map. Callers look up entries by key, such as riskAssessmentLevel, and
 * cast the Object values themselves.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.HashMap;

/**
 * 风险测评结果，userData 中 riskAssessmentLevel 为风险等级
 */
public class StockRiskResult {

    private HashMap<String, Object> userData;

    public HashMap<String, Object> getUserData() {
        return userData;
    }

    public void setUserData(HashMap<String, Object> userData) {
        this.userData = userData;
    }
}
