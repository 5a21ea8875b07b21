/*
 * A fund topic page: description, banner URL, paging counters and one page of funds under the
 * funds key. mHotFunds starts empty, so a response without funds still gives a list.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

//基金专题实体
public class FundTopicVo {
    @JSONField(name = "des")
    public String mDes;

    @JSONField(name = "banner")
    public String mBannerUrl;
    @JSONField(name = "pageNo")
    public int mPageNo;
    @JSONField(name = "pageSize")
    public int mPageSize;
    @JSONField(name = "totalSize")
    public int mTotalSize;
    @JSONField(name = "totalPage")
    public int mTotalPage;

    @JSONField(name = "funds")
    public List<FundListItemVo> mHotFunds = new ArrayList<FundListItemVo>();
}
