/*
 * Top-level payload of the fund home page: banners, hot funds with a separate total count, and
 * category navigation. The lists start empty, so a response lacking those keys still yields empty
 * lists rather than null.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FundIndexVo implements Serializable {
    @JSONField(name = "banners")
    public List<FundIndexBannerVo> mBanners = new ArrayList<FundIndexBannerVo>();
    @JSONField(name = "hotFundsTotal")
    public int mHotFundsCount;

    @JSONField(name = "hotFunds")
    public List<FundListItemVo> mHotFunds = new ArrayList<FundListItemVo>();


    @JSONField(name = "fundTypeNavs")
    public List<FundIndexCategoryVo> mCategory = new ArrayList<FundIndexCategoryVo>();
}
