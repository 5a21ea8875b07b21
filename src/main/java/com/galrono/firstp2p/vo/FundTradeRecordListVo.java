/*
 * One page of trade records with paging numbers. The total page count comes from the pages key,
 * and mRecords starts empty when records is absent.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class FundTradeRecordListVo {
    @JSONField(name = "records")
    public List<FundTradeRecordItemVo> mRecords = new ArrayList<FundTradeRecordItemVo>();
    @JSONField(name = "pages")
    public int mTotalPage;
    @JSONField(name = "pageNo")
    public int mPageNo;
    @JSONField(name = "pageSize")
    public int mPageSize;
}
