/*
 * Holds five-level order book data that fastjson fills: bid and offer rows of price and count, buy
 * and sell limits, tick size and suggested prices. Alongside that are stock id, name, quotation
 * text and quotation id, which carry no JSON mapping and are used through accessors. getEmptyBean
 * builds a placeholder with five zero rows per side to stand for "no data".
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Description : 五档交易数据bean
 */
public class StockTrade5Bean {

    /**
     * One order book row; price and count are kept as the strings received.
     */
    public static class StockSingleTradeBean {
        @JSONField(name = "price")
        public String mPrice ;
        
        @JSONField(name = "cnt")
        public String mCount;
    }
    

    /**
     * 五档买入
     */
    @JSONField(name="fivebidInfo")
    public ArrayList<StockSingleTradeBean> mFiveBidInfo;
    
    /**
     * 五档卖出
     */
    @JSONField(name="fiveofferInfo")
    public ArrayList<StockSingleTradeBean> mFiveOfferInfo;
    
    /**
     * 最大可买入数量
     */
    @JSONField(name="maxBuy")
    public int mMaxBuy;
    
    /**
     * 最大可卖出数量
     */
    @JSONField(name="maxSale")
    public int mMaxSell;
    
    /**
     * 最小变动单位
     */
    @JSONField(name="minimalPrice")
    public double mMinimalPrice;
    
    /**
     * 建议买入价
     */
    @JSONField(name="suggestBuyPrice")
    public double mSuggestBuyPrice;
    
    /**
     * 建议卖出价
     */
    @JSONField(name="suggestSellPrice")
    public double mSuggestSellPrice;
     String stockID;
     String stockName;	
     String stockQuotation;	
     int quotationId;



	public String getStockID() {
		return stockID;
	}


	public void setStockID(String stockID) {
		this.stockID = stockID;
	}


	public String getStockName() {
		return stockName;
	}


	public void setStockName(String stockName) {
		this.stockName = stockName;
	}


	public String getStockQuotation() {
		return stockQuotation;
	}


	public void setStockQuotation(String stockQuotation) {
		this.stockQuotation = stockQuotation;
	}


	public int getQuotationId() {
		return quotationId;
	}


	public void setQuotationId(int quotationId) {
		this.quotationId = quotationId;
	}





	/**
     * 获取空的五档交易实体类 - 代表数据为空
     * @return StockTrade5Bean
     */
    public static StockTrade5Bean getEmptyBean() {
        // mMaxBuy, mMaxSell and mMinimalPrice are left at their default of 0.
        StockTrade5Bean bean = new StockTrade5Bean();
        bean.mFiveBidInfo = new ArrayList<StockSingleTradeBean>();
        bean.mFiveOfferInfo = new ArrayList<StockSingleTradeBean>();
        bean.mSuggestBuyPrice = 0;
        bean.mSuggestSellPrice = 0;
        // Each pass adds the same row object to both lists, so bid row i and offer row i are one
        // shared instance. Changing one also changes the other.
        for (int i = 0; i < 5; i++) {
            StockSingleTradeBean tb = new StockSingleTradeBean();
            tb.mPrice = "0";
            tb.mCount = "0";
            bean.mFiveBidInfo.add(tb);
            bean.mFiveOfferInfo.add(tb);
        }
        return bean;
    }
}
