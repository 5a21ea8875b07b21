/*
 * Pairs a deal type string with a list of InvestListItem entries; both fields are package-private,
 * start null and pass through their accessors unchanged.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

/**
 * 项目列表
 */
public class DealListVo {

    String deal_type;
    List<InvestListItem> deal_list;

    public String getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public List<InvestListItem> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<InvestListItem> deal_list) {
        this.deal_list = deal_list;
    }
}
