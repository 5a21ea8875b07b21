/*
 * Holds the years and months that can be chosen for repayment dates, as a list of RepayDateVo,
 * together with a default year and month given as strings. All three fields stay null until set.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class RepayDateListVo {

    String default_year;
    String default_month;
    List<RepayDateVo> list;

    public String getDefault_year() {
        return default_year;
    }

    public void setDefault_year(String default_year) {
        this.default_year = default_year;
    }

    public String getDefault_month() {
        return default_month;
    }

    public void setDefault_month(String default_month) {
        this.default_month = default_month;
    }

    public List<RepayDateVo> getList() {
        return list;
    }

    public void setList(List<RepayDateVo> list) {
        this.list = list;
    }
}
