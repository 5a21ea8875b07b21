/*
 * Transfer-in reply: a bind-card flag, an unbind-card notice with a title and a list of
 * title/content messages, and the amount kept as a string.
 */
package com.galrono.firstp2p.stock.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class StockTransferMoneyResponse implements Serializable {
    /**
     * Known values of mBindCardFlag. Because an int defaults to 0, a reply without "bindCardFlag"
     * reads as FLAG_BIND_CARD_UNBIND.
     */
    public static final int FLAG_BIND_CARD_UNBIND = 0;
    public static final int FLAG_BIND_CARD_BIND = 1;
    
    @JSONField(name = "bindCardFlag")
    public int mBindCardFlag;
    
    @JSONField(name = "info")
    public StockUnbindCardData mUnbindData;

    /**
     * 转入金额（万元）
     */
    @JSONField(name = "amount")
    public String mAmount;

    public static class StockUnbindCardData implements Serializable {
        @JSONField(name = "title")
        public String mTitle;
        
        @JSONField(name = "list")
        public List<StockUnbindCardDataMessage> mMessageList;
    }
    
    public static class StockUnbindCardDataMessage implements Serializable {
        @JSONField(name = "title")
        public String mTitle;
        
        @JSONField(name = "content")
        public String mContent;
    }
}
