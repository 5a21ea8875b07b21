/*
 * Holds a recommended fund as three strings and is Parcelable, so lists of it can pass between
 * screens; writeToParcel and the Parcel constructor move the fields in the same order: code, name,
 * yearly return.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended fund listed on the fund success screen; rRInSingleYear is its yearly return text.
 */
public class OtherFundItemVo implements Parcelable {
    private String fundCode;
    private String fundName;
    private String rRInSingleYear;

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

    public String getRRInSingleYear() {
        return rRInSingleYear;
    }

    public void setRRInSingleYear(String rRInSingleYear) {
        this.rRInSingleYear = rRInSingleYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order; the Parcel constructor reads the same three strings in the same
        // sequence, so reordering only one side swaps values, for example putting fundName into
        // fundCode.
        dest.writeString(this.fundCode);
        dest.writeString(this.fundName);
        dest.writeString(this.rRInSingleYear);
    }

    public OtherFundItemVo() {
    }

    protected OtherFundItemVo(Parcel in) {
        this.fundCode = in.readString();
        this.fundName = in.readString();
        this.rRInSingleYear = in.readString();
    }

    /**
     * Android finds this field by name to rebuild single items and arrays, so it must stay public,
     * static and called CREATOR.
     */
    public static final Parcelable.Creator<OtherFundItemVo> CREATOR = new Parcelable.Creator<OtherFundItemVo>() {
        @Override
        public OtherFundItemVo createFromParcel(Parcel source) {
            return new OtherFundItemVo(source);
        }

        @Override
        public OtherFundItemVo[] newArray(int size) {
            return new OtherFundItemVo[size];
        }
    };
}
