/*
 * Wraps a paged article response: fastjson fills data and stat, and the two getters reach into
 * data for the next-page URL and the item list. Both getters throw NullPointerException when data
 * is null.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 新闻特稿实体类
 */
public class ChinaTimesSpecialVo {
    @JSONField(name = "data")
    public DataContent data;
    @JSONField(name = "stat")
    public String stat;

    public String getNextUrl() {
        return data.next_url;
    }

    public List<ChinaTimesSpecialItemVo> getDatalist() {
        return data.list;
    }

    class DataContent {

        @JSONField(name = "next_url")
        public String next_url;
        @JSONField(name = "list")
        public List<ChinaTimesSpecialItemVo> list;
    }


}
