/*
 * Maps a stock ranking reply through fastjson. The JSON "data" array becomes mRankList, and each
 * element becomes a RankItem whose public fields bind by their @JSONField names, not their Java
 * field names. Every value except mStockAsset is kept as the string received, so parsing and
 * formatting are left to whoever reads the list.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :  个股排行列表
 */
public class StockRankListResponse implements Serializable {
    
    /**
     * Starts as an empty list, so a reply without a "data" key yields zero rows rather than a null
     * list.
     */
    @JSONField(name = "data")
    public List<RankItem>  mRankList = new ArrayList<RankItem>();
    
    public static class RankItem implements Serializable {
        @JSONField(name = "stockCode")
        public String mCode;
        
        /**
         * mMarketCode defaults to an empty string and mStockAsset to 0 when the reply omits them;
         * the other fields stay null.
         */
        @JSONField(name = "marketCode")
        public String mMarketCode = "";
        
        @JSONField(name = "asset")
        public int mStockAsset = 0;
        
        @JSONField(name = "stockName")
        public String mName;
        
        @JSONField(name = "price")
        public String mPrice;
        
        /**
         * Change ratios over one, five and ten days arrive as strings and are stored unparsed.
         */
        @JSONField(name = "netchangeRatio")
        public String mChangeRatio;
        
        @JSONField(name = "fiveDayNetchangeRatio")
        public String mFiveChangeRatio;
        
        @JSONField(name = "tenDayNetchangeRatio")
        public String mTenChangeRatio;
        
        @JSONField(name = "amount")
        public String mAmount; //成交量
        
        @JSONField(name = "turnoverRatio")
        public String mTurnoverRatio; //换手率
        
        @JSONField(name = "volumeRatio")
        public String mVolumeRatio; //量比
        
        @JSONField(name = "mainAmount")
        public String mMainAmount; //主力净流入
        
        @JSONField(name = "amplitudeRatio")
        public String mAmplitudeRatio; //振幅
    }
}
