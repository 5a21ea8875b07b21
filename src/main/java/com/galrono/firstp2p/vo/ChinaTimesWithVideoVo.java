/*
 * Wraps a paged video response: fastjson fills data and stat, and both getters read through data,
 * throwing NullPointerException if data is null. DataContent is a non-static inner class.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 视频新闻实体类
 */
public class ChinaTimesWithVideoVo {
    @JSONField(name = "data")
    public DataContent data;
    @JSONField(name = "stat")
    public String stat;

    public String getNextUrl() {
        return data.next_url;
    }

    public List<ChinaTimesVideoItemVo> getDatalist() {
        return data.list;
    }

    class DataContent {
        @JSONField(name = "next_url")
        public String next_url;
        @JSONField(name = "list")
        public List<ChinaTimesVideoItemVo> list;
    }


}
