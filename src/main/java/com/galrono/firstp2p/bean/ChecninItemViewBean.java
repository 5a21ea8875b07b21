/*
 * Describes one item in a sequence of nodes: a node name, a day label, an item type (gift or no
 * gift), a UI state and a padding flag, all public fields with getters and setters. Static helpers
 * pick drawable and color resource IDs from a single boolean, so callers can switch every visual
 * part of an item between its two looks with one flag.
 */
package com.galrono.firstp2p.bean;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

public class ChecninItemViewBean {

    /**
     * Values for int_itemType.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_NOGIFT = 1;

    /**
     * Values for int_uitype; UITYPE_NONE is the default until a state is set.
     */
    public static final int UITYPE_NOTGETGIFT = 0;
    public static final int UITYPE_CURRENT = 1;
    public static final int UITYPE_HASGETGIFT = 2;
    public static final int UITYPE_NONE = -1;

    public String str_roundNodesName;
    public String str_nodesday;
    public int int_itemType;
    public int int_uitype = UITYPE_NONE;
    public boolean bool_needpaddspace = true;


    public String getStr_roundNodesName() {
        return str_roundNodesName;
    }

    public void setStr_roundNodesName(String str_roundNodesName) {
        this.str_roundNodesName = str_roundNodesName;
    }

    public String getStr_nodesday() {
        return str_nodesday;
    }

    public void setStr_nodesday(String str_nodesday) {
        this.str_nodesday = str_nodesday;
    }

    public int getInt_itemType() {
        return int_itemType;
    }

    public void setInt_itemType(int int_itemType) {
        this.int_itemType = int_itemType;
    }

    public int getInt_uitype() {
        return int_uitype;
    }

    public void setInt_uitype(int int_uitype) {
        this.int_uitype = int_uitype;
    }

    public boolean isBool_needpaddspace() {
        return bool_needpaddspace;
    }

    public void setBool_needpaddspace(boolean bool_needpaddspace) {
        this.bool_needpaddspace = bool_needpaddspace;
    }

    /**
     * Each of these helpers returns its first resource when isHasGift is true and its second
     * otherwise.
     */
    public static int getGiftIconResId(boolean isHasGift) {
        return isHasGift ? R.drawable.checnin_getreward : R.drawable.checnin_ungetreward;
    }

    public static int getGiftLineResId(boolean isHasGift) {
        return isHasGift ? R.drawable.checnin_getreward_line : R.drawable.checnin_ungetreward_line;
    }

    public static int getGiftDaybgResId(boolean isHasGift) {
        return isHasGift ? R.drawable.checnin_getrewardday : R.drawable.checnin_ungetrewardday;
    }

    /**
     * Resolves to the same pair of drawables as getGiftDaybgResId.
     */
    public static int getGiftLevelbg(boolean isHasGift) {
        return isHasGift ? R.drawable.checnin_getrewardday : R.drawable.checnin_ungetrewardday;
    }

    /**
     * Returns color resource IDs, not color values, so callers must resolve them before use.
     */
    public static int getGiftLevelTvColor(boolean isHasGift) {
        return isHasGift ? R.color.white : R.color.ui_410_yellow4;
    }

    public static int getnodesdayColor(boolean isHasGift) {
        return isHasGift ? R.color.ui_410_red3 : R.color.white;
    }

    BaseActivity mAc;

    public ChecninItemViewBean(BaseActivity ac) {
        mAc = ac;
    }
}
