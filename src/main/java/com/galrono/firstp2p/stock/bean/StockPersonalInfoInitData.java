/*
 * Option lists of degrees and professions, carried as the initData of StockGetProfileResponse.
 * Each list is stored and returned as given, with no copy or null check.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.List;

public class StockPersonalInfoInitData {
    private List<StockDegreeBean> degrees;
    private List<StockProfessionBean> professions;

    public List<StockDegreeBean> getDegrees() {
        return degrees;
    }

    public void setDegrees(List<StockDegreeBean> degrees) {
        this.degrees = degrees;
    }

    public List<StockProfessionBean> getProfessions() {
        return professions;
    }

    public void setProfessions(List<StockProfessionBean> professions) {
        this.professions = professions;
    }
}
