/*
 * Passes one fund's identity, status and two button states to the fund detail screens. The four
 * plain fields go through getters and setters, while mBuyBtn and mRedeemBtn are public fields that
 * callers set and read directly. Parcelling writes the strings, then the int, then both button
 * objects through Java serialization, and the Parcel constructor reads them back in that same
 * order.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrono.firstp2p.vo.FundActionButtonStateVo;

/**
 * The fund detail screens' input: code, name, type, status and the buy/redeem button states,
 * handed on in an Intent as a Parcelable.
 */
public class FundDetailBean implements Parcelable {
    private String type;
    private String fundCode;
    private String fundName;
    private int fundStatus;
    public FundActionButtonStateVo mBuyBtn;
    public FundActionButtonStateVo mRedeemBtn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public int getFundStatus() {
        return fundStatus;
    }

    public void setFundStatus(int fundStatus) {
        this.fundStatus = fundStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.fundCode);
        dest.writeString(this.fundName);
        // fundStatus travels as an int, so a status that was never set arrives as 0.
        dest.writeInt(this.fundStatus);
        // FundActionButtonStateVo and everything it holds must be Serializable, or
        // writeSerializable throws. A null button is written as null and read back as null.
        dest.writeSerializable(this.mBuyBtn);
        dest.writeSerializable(this.mRedeemBtn);
    }

    public FundDetailBean() {
    }

    protected FundDetailBean(Parcel in) {
        this.type = in.readString();
        this.fundCode = in.readString();
        this.fundName = in.readString();
        this.fundStatus = in.readInt();
        // Both buttons share one type, so reading them in the other order would still cast without
        // error but would swap the buy and redeem states.
        this.mBuyBtn = (FundActionButtonStateVo) in.readSerializable();
        this.mRedeemBtn = (FundActionButtonStateVo) in.readSerializable();
    }

    public static final Parcelable.Creator<FundDetailBean> CREATOR = new Parcelable.Creator<FundDetailBean>() {
        @Override
        public FundDetailBean createFromParcel(Parcel source) {
            return new FundDetailBean(source);
        }

        @Override
        public FundDetailBean[] newArray(int size) {
            return new FundDetailBean[size];
        }
    };
}
