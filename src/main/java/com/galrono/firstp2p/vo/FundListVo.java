package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the fund list of a category: the funds and how many the category holds in all.
 */
public class FundListVo {
    @JSONField(name = "totalSize")
    public int mTotalSize;

    @JSONField(name = "funds")
    public List<FundListItemVo> mFunds = new ArrayList<FundListItemVo>();
}
