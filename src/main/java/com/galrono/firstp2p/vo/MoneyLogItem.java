/*
 * Holds one money log row as plain fields, plus two static helpers that map a row's label and
 * amount to the colour and drawable resource ids used in the list. The Parcelable part writes the
 * eight fields in a fixed order, and the Parcel constructor reads them back in that same order,
 * with CREATOR joining the two so an item can move to the detail screen intact.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * One money log row; adapterType 1 marks a date header made on the client, whose text is
 * labelTime. Handed to the detail screen as a Parcelable.
 */
public class MoneyLogItem implements Parcelable {
    private String type;
    private String time;
    private String money;
    private String remain;
    private String label;
    private String remark;
    /**
     * The only int field, so it is the one written with writeInt and read with readInt; every
     * other field is a String.
     */
    private int adapterType;
    private String labelTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getLabelTime() {
        return labelTime;
    }

    public void setLabelTime(String labelTime) {
        this.labelTime = labelTime;
    }

    /**
     * The amount colour: freeze and unfreeze rows gray, income red, spending green.
     */
    public static int getTextColor(String label, String money) {
        // The label is checked first, so a freeze row stays gray even with a positive amount:
        // label 冻 with "100.00" gives gray, not red.
        if ("冻".equals(label) || "解".equals(label)) {
            return R.color.ui_320_gray2;
        }
        // Only an amount above zero is red; a parsed amount of exactly 0 is not greater than 0, so
        // it takes the green colour.
        return CommonUtil.parseCleanDouble(money) > 0 ? R.color.ui_350_redx1 : R.color.ui_343_green1;
    }

    /**
     * The label's background: 冻 blue, 解 purple, 支 green, anything else red.
     */
    public static int getBackgroundColorByLeabel(String label) {
        // Each label is compared by calling equals on the constant, so a null label matches no
        // branch and ends on the red default.
        if ("冻".equals(label)) {
            return R.drawable.moneylog_blue;
        } else if ("解".equals(label)) {
            return R.drawable.moneylog_purple;
        } else if ("支".equals(label)) {
            return R.drawable.moneylog_green;
        }
        return R.drawable.moneylog_red;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field for field; a
        // field added to only one side shifts every later value into the wrong field.
        dest.writeString(this.type);
        dest.writeString(this.time);
        dest.writeString(this.money);
        dest.writeString(this.remain);
        dest.writeString(this.label);
        dest.writeString(this.remark);
        dest.writeInt(this.adapterType);
        dest.writeString(this.labelTime);
    }

    public MoneyLogItem() {
    }

    /**
     * Protected, so outside this package and its subclasses items are rebuilt only through
     * CREATOR.
     */
    protected MoneyLogItem(Parcel in) {
        this.type = in.readString();
        this.time = in.readString();
        this.money = in.readString();
        this.remain = in.readString();
        this.label = in.readString();
        this.remark = in.readString();
        this.adapterType = in.readInt();
        this.labelTime = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Parcelable.Creator<MoneyLogItem> CREATOR = new Parcelable.Creator<MoneyLogItem>() {
        @Override
        public MoneyLogItem createFromParcel(Parcel source) {
            return new MoneyLogItem(source);
        }

        @Override
        public MoneyLogItem[] newArray(int size) {
            // Only allocates the array; every slot is null until filled.
            return new MoneyLogItem[size];
        }
    };
}
