/*
 * Holds lucky-bag state parsed by fastjson from keys such as have_lucky_bag and ticket. Two
 * helpers pair a flag with its text, and the flag alone does not count when that text is null or
 * empty.
 */
package com.galrono.firstp2p.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class LuckyBagInfoVo {

    @JSONField(name = "have_lucky_bag")
    public boolean mIsHaveLuckyBag;

    @JSONField(name = "bonus_counts")
    public int mBagCounts;

    @JSONField(name = "have_stock")/** 根据是否有ticket判断 */
    public boolean mIsHaveStock;

    @JSONField(name = "ticket")
    public String mTicket;  //红包ticket

    @JSONField(name = "have_next")
    public boolean mIsHaveNext;  //配合mNextMessage一起使用

    @JSONField(name = "next_msg")
    public String mNextMessage;  //配合mIsHaveNext

    @JSONField(name = "have_activity")
    public boolean mIsHaveActivity;

    /**
     * True only when have_next is set and next_msg is non-empty; a true flag with an empty message
     * gives false.
     */
    public boolean isHaveNext() {
        return mIsHaveNext && ! TextUtils.isEmpty(mNextMessage);
    }
    /**
     * Likewise needs have_stock set plus a non-empty ticket.
     */
    public boolean isHaveStock() {
        return mIsHaveStock && ! TextUtils.isEmpty(mTicket);
    }
}
