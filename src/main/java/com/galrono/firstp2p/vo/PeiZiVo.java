/*
 * A paged order list: pageNo and totalPage come from the server, and orders holds only this page's
 * rows.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

/**
 * One page of the user's margin-financing orders, with the server's page counters.
 */
public class PeiZiVo {
    /**
     * Both counters are ints that default to 0 when absent, and nothing here checks that pageNo
     * stays within totalPage.
     */
    private int pageNo;
    private int totalPage;
    private List<PeiZiItemVo> orders;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<PeiZiItemVo> getOrders() {
        return orders;
    }

    public void setOrders(List<PeiZiItemVo> orders) {
        this.orders = orders;
    }
}
