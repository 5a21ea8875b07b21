/*
 * Serializable bean carrying nine strings: a message, six bonus fields and two prize fields. Each
 * has one getter and one setter, with no checks or conversion, and each starts null.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

public class DealRedeemVo implements Serializable {
    /**
     * Fixed at 1L, so Java serialization keeps accepting older streams after fields change,
     * matching fields by name and leaving any new field null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These bonus and prize fields use the same names as in BidVo but are private here, so code in
     * this package must go through the setters.
     */
    private String bonus_bid_finished;
    private String bonus_face;
    private String bonus_content;
    private String bonus_ttl;
    private String bonus_url;
    private String bonus_title;
    private String prize_type;
    private String prize_url;
    /**
     * msg starts null, and only its own getter and setter read or write it.
     */
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getBonus_bid_finished() {
        return bonus_bid_finished;
    }

    public void setBonus_bid_finished(String bonus_bid_finished) {
        this.bonus_bid_finished = bonus_bid_finished;
    }

    public String getBonus_face() {
        return bonus_face;
    }

    public void setBonus_face(String bonus_face) {
        this.bonus_face = bonus_face;
    }

    public String getBonus_ttl() {
        return bonus_ttl;
    }

    public void setBonus_ttl(String bonus_ttl) {
        this.bonus_ttl = bonus_ttl;
    }

    public String getBonus_url() {
        return bonus_url;
    }

    public void setBonus_url(String bonus_url) {
        this.bonus_url = bonus_url;
    }

    public String getBonus_title() {
        return bonus_title;
    }

    public void setBonus_title(String bonus_title) {
        this.bonus_title = bonus_title;
    }

    public String getBonus_content() {
        return bonus_content;
    }

    public void setBonus_content(String bonus_content) {
        this.bonus_content = bonus_content;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(String prize_type) {
        this.prize_type = prize_type;
    }

    public String getPrize_url() {
        return prize_url;
    }

    public void setPrize_url(String prize_url) {
        this.prize_url = prize_url;
    }
}
