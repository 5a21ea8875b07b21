/*
 * Deprecated item for a transferable record shown in a list: two label texts, a name, rates, fees,
 * a threshold, an income approach, button text and enabled state, and a deal id. Besides plain
 * accessors it implements Parcelable so it can travel in a Bundle or Intent. writeToParcel writes
 * the eleven fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * duotou transfer biz item 读取UI上可以转让的记录
 * @deprecated
 */
@Deprecated
public class DtbItemVo implements Parcelable{

    private String tagBeforeName;//标识名

    private String tagAfterName;//标识名

    private String name;//借款名

    private String rateYear;//年化

    private String feeRate;//承接手续费

    private String minLoanMoney;//最小起投

    private String feeDays;//承接持有门槛

    private String incomeApproach;//盈利途径
    private String btnText;//右侧按钮text
    /**
     * A new instance starts at false, the disabled state, until setBtnEnable(true) runs.
     */
    private boolean btnEnable;//false时，右侧按钮不能点击
    private String dealId;

    public void setTagBeforeName(String tagBeforeName) {
        this.tagBeforeName = tagBeforeName;
    }

    public void setTagAfterName(String tagAfterName) {
        this.tagAfterName = tagAfterName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRateYear(String rateYear) {
        this.rateYear = rateYear;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setMinLoanMoney(String minLoanMoney) {
        this.minLoanMoney = minLoanMoney;
    }

    public void setFeeDays(String feeDays) {
        this.feeDays = feeDays;
    }

    public void setIncomeApproach(String incomeApproach) {
        this.incomeApproach = incomeApproach;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnEnable(boolean btnEnable) {
        this.btnEnable = btnEnable;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getTagBeforeName() {
        return tagBeforeName;
    }

    public String getTagAfterName() {
        return tagAfterName;
    }

    public String getName() {
        return name;
    }

    public String getRateYear() {
        return rateYear;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getMinLoanMoney() {
        return minLoanMoney;
    }

    public String getFeeDays() {
        return feeDays;
    }

    public String getIncomeApproach() {
        return incomeApproach;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean isBtnEnable() {
        return btnEnable;
    }

    public String getDealId() {
        return dealId;
    }

    /**
     * 0 means the parceled contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor must read in exactly this order,
        // and a new field must go at the same position in both places, or every later field is
        // read into the wrong slot.
        dest.writeString(this.tagBeforeName);
        dest.writeString(this.tagAfterName);
        dest.writeString(this.name);
        dest.writeString(this.rateYear);
        dest.writeString(this.feeRate);
        dest.writeString(this.minLoanMoney);
        dest.writeString(this.feeDays);
        dest.writeString(this.incomeApproach);
        dest.writeString(this.btnText);
        // The flag goes out as one byte, 1 for true and 0 for false, matching the read in the
        // Parcel constructor.
        dest.writeByte(this.btnEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.dealId);
    }

    /**
     * Lets callers build an instance and fill it through setters; all strings start null and
     * btnEnable starts false.
     */
    public DtbItemVo() {
    }

    /**
     * Protected so outside code goes through CREATOR; a null written by writeString comes back as
     * null from readString, so null fields survive the round trip.
     */
    protected DtbItemVo(Parcel in) {
        this.tagBeforeName = in.readString();
        this.tagAfterName = in.readString();
        this.name = in.readString();
        this.rateYear = in.readString();
        this.feeRate = in.readString();
        this.minLoanMoney = in.readString();
        this.feeDays = in.readString();
        this.incomeApproach = in.readString();
        this.btnText = in.readString();
        // Any non-zero byte reads as true, so a written 1 round-trips to true and a written 0 to
        // false.
        this.btnEnable = in.readByte() != 0;
        this.dealId = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling, so it must
     * keep that name and type.
     */
    public static final Parcelable.Creator<DtbItemVo> CREATOR = new Parcelable.Creator<DtbItemVo>() {
        @Override
        public DtbItemVo createFromParcel(Parcel source) {
            return new DtbItemVo(source);
        }

        @Override
        public DtbItemVo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new DtbItemVo[size];
        }
    };
}
