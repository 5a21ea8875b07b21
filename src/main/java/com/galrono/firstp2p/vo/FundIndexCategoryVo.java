/*
 * Holds one fund category from the fund home page, with each field bound to the JSON key given in
 * its @JSONField name rather than to its Java name. Besides the category's own texts, it carries a
 * list of recommended funds, a list of yield-index choices, and a separate string naming the
 * default yield index.
 */
package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 基金首页的基金分类
 */
public class FundIndexCategoryVo implements Serializable {
    @JSONField(name = "type")
    public String mType;  //基金类型ID
    @JSONField(name = "typeName")
    public String mTypeName; //基金类型名称（列表页的名称）
    @JSONField(name = "typeIntro")
    public String mTypeIntro; //基金类型的介绍
    @JSONField(name = "typeNameShort")
    public String mTypeShortName; //基金类型短名称
    @JSONField(name = "icon")
    public String mIcon; //小图标地址
    @JSONField(name = "recommendedFunds")
    public List<FundListItemVo> mRecommendFunds;
    @JSONField(name = "yieldIndexDef")
    public String mDefaultYieldIndex; //默认收益指标
    @JSONField(name = "yieldIndexMap")
    public List<FundCategoryYieldMap> mYieldMap;

    /**
     * One entry of yieldIndexMap: a yield-index key paired with the name shown for it.
     */
    public static class FundCategoryYieldMap implements Serializable {

        @JSONField(name = "yieldIndex")
        public String mYieldIndex; //收益指标
        @JSONField(name = "yieldIndexName")
        public String mYieldIndexName; //收益指标名称
    }
}
