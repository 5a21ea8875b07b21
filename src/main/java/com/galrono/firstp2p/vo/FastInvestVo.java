/*
 * Holds two lists of InvestListItem in the zx and p2p fields; each stays null until its setter
 * runs.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class FastInvestVo{

    List<InvestListItem> zx;

    List<InvestListItem> p2p;

    public List<InvestListItem> getP2p() {
        return p2p;
    }

    public void setP2p(List<InvestListItem> p2p) {
        this.p2p = p2p;
    }

    public List<InvestListItem> getZx() {
        return zx;
    }

    public void setZx(List<InvestListItem> zx) {
        this.zx = zx;
    }
}
