/*
 * Quote snapshot response parsed with fastjson. It holds the exchange status blocks for Shanghai
 * and Shenzhen and a list of MarketSnapshotItem quotes, each with basic stock info and bid/ask
 * depth. getSnapShot takes the first quote and copies the exchange status into it, so an item's
 * getExchangeStatus shows a real label only after getSnapShot has run on that item.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class StockMarketSnapshotResponse {
    /**
     * Trade-state codes; there is no constant for 1, and these are separate from the 0–5
     * exchange-status codes that getExchangeStatus turns into labels.
     */
    public static final int TRADE_STATE_STOP = 0;// 非交易状态
    public static final int TRADE_STATE_NORMAL = 2;// 连续竞价
    public static final int TRADE_STATE_NEW = 3;// 新股上市
    public static final int TRADE_STATE_STOP_TEMP = 4;// 停牌

    @JSONField(name = "sh_status")
    public ExchangeInfo mShExchangeInfo;
    @JSONField(name = "sz_status")
    public ExchangeInfo mSzExchangeInfo;
    @JSONField(name = "datalist")
    public List<MarketSnapshotItem> mSnapshots;

    /**
     * Static nested classes, so fastjson can create them without an outer response object.
     */
    public static class ExchangeInfo {
        @JSONField(name = "exchangestatustype")
        public int mExchangeStatus;
    }

    /**
     * One price level of the order book; price and volume stay strings, while originvolume is
     * parsed as an int.
     */
    public static class StockTradeInfo {
        @JSONField(name = "price")
        public String mTradePrice;
        @JSONField(name = "volume")
        public String mTradeVolume;
        @JSONField(name = "originvolume")
        public int mOriginVolume;
    }

    public static class StockBasicInfo {
        @JSONField(name = "exchange")
        public String mExchange;
        @JSONField(name = "stockcode")
        public String mStockCode;
        @JSONField(name = "stockname")
        public String mStockName;
        @JSONField(name = "stockstatus")
        public int mStockStatus;
        @JSONField(name = "asset")
        public int mStockType;
    }

    public static class MarketSnapshotItem {
        @JSONField(name = "time")
        public String mTime;
        @JSONField(name = "date")
        public String mDate;
        @JSONField(name = "volume")
        public String mVolume;
        @JSONField(name = "amount")
        public String mAmount;
        @JSONField(name = "preclose")
        public String mPreClosePrice;
        @JSONField(name = "open")
        public String mOpenPrice;
        @JSONField(name = "close")
        public String mLastPrice;
        @JSONField(name = "high")
        public String mHighPrice;
        @JSONField(name = "low")
        public String mLowPrice;
        @JSONField(name = "netChange")
        public String mChangePrice;
        @JSONField(name = "netchangeratio")
        public String mChangeRatio;
        @JSONField(name = "capitalVolume")
        public String mCapitalVolume;
        @JSONField(name = "currencyVolume")
        public String mCurrencyVolume;
        @JSONField(name = "currencyvalue")
        public String mCurrencyValue;
        @JSONField(name = "peratio")
        public String mPeTTM;
        @JSONField(name = "turnoverRatio")
        public String mTurnoverRatio;
        @JSONField(name = "lowlimit")
        public String mLowLimit;
        @JSONField(name = "highlimit")
        public String mHighLimit;
        @JSONField(name = "fallNum")
        public String mFallNum;
        @JSONField(name = "riseNum")
        public String mRiseNum;
        @JSONField(name = "fairNum")
        public String mFairNum;
        @JSONField(name = "highLimitStockNum")
        public String mHighLimitStockNum;
        @JSONField(name = "lowLimitStockNum")
        public String mLowLimitStockNum;
        @JSONField(name = "suspensionStockNum")
        public String mSuspensionStockNum;
        @JSONField(name = "volumeratio")
        public String mVolumeRatio;
        @JSONField(name = "bvratio")
        public String mBvRatio;
        @JSONField(name = "weibiratio")
        public String mWeiBiRatio;
        @JSONField(name = "inside")
        public String mInsideVolume;
        @JSONField(name = "outside")
        public String mOutsideVolume;
        @JSONField(name = "amplituderatio")
        public String mAmplitude;
        @JSONField(name = "capitalization")
        public String mCapitalization;
        @JSONField(name = "earningsPerShare")
        public String mPerProfit;
        @JSONField(name = "netAssetsPerShare")
        public String mPerAsset;
        @JSONField(name = "psRatio")
        public String mPsRatio;
        /**
         * Both lists start out empty, so they stay non-null when the JSON has no bid or ask key.
         */
        @JSONField(name = "bid")
        public List<StockTradeInfo> mBuyInfoArray = new ArrayList<StockTradeInfo>();
        @JSONField(name = "ask")
        public List<StockTradeInfo> mSellInfoArray = new ArrayList<StockTradeInfo>();
        @JSONField(name = "stockbasic")
        public StockBasicInfo mBasicInfo;
        /**
         * Not bound to any JSON key; getSnapShot copies it from the exchange block. Until then it
         * stays 0, which getExchangeStatus reports as 集合竞价.
         */
        public int mExchangeStatus;

        /**
         * Turns codes 0 to 5 into display labels, e.g. 3 gives 已收盘; any other value gives an empty
         * string.
         */
        public String getExchangeStatus() {
            String desc;
            switch (mExchangeStatus) {
            case 0:
                desc = "集合竞价";
                break;
            case 1:
                desc = "交易中";
                break;
            case 2:
                desc = "午间休市";
                break;
            case 3:
                desc = "已收盘";
                break;
            case 4:
                desc = "未开盘";
                break;
            case 5:
                desc = "法定节假日休市";
                break;
            default:
                desc = "";
                break;
            }
            return desc;
        }
    }

    /**
     * Returns null when the list is null or empty, otherwise its first entry. The status is
     * written into the stored item itself, so later reads of that item see it too.
     */
    public MarketSnapshotItem getSnapShot() {
        MarketSnapshotItem item = null;
        if (mSnapshots != null && mSnapshots.size() > 0) {
            item = mSnapshots.get(0);
        }
        // The status is copied only when at least one exchange block was present; otherwise the
        // item keeps its earlier value.
        if (item != null && getExchangeInfo() != null) {
            item.mExchangeStatus = getExchangeInfo().mExchangeStatus;
        }
        return item;
    }

    /**
     * Prefers the Shanghai block and falls back to Shenzhen; returns null when both are missing.
     */
    public ExchangeInfo getExchangeInfo() {
        return mShExchangeInfo != null ? mShExchangeInfo : mSzExchangeInfo;
    }
}
