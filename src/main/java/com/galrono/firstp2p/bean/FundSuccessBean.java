/*
 * Parcelable result for a fund action of type TYPE_BACKOUT, TYPE_PURCHASE or TYPE_REDEEM, carrying
 * fund name, amount, progress state, a list of arrival-time descriptions and a list of
 * OtherFundItemVo. The parcel format is positional, so writeToParcel and the Parcel constructor
 * must agree on order, and that order differs from the field declaration order.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrono.firstp2p.vo.OtherFundItemVo;

import java.util.ArrayList;

public class FundSuccessBean implements Parcelable {
    public static final int TYPE_BACKOUT = 0;
    public static final int TYPE_PURCHASE = 1;
    public static final int TYPE_REDEEM = 2;

    String fundname;
    String amount;

    ArrayList<OtherFundItemVo> otherFundList;
    ArrayList<String> arriveTimeDes;
    String progressState;
    /**
     * Holds one of the TYPE_ constants; a bean built with the no-arg constructor starts at 0,
     * which is TYPE_BACKOUT.
     */
    int successType;

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<OtherFundItemVo> getOtherFundList() {
        return otherFundList;
    }

    public void setOtherFundList(ArrayList<OtherFundItemVo> otherFundList) {
        this.otherFundList = otherFundList;
    }

    public ArrayList<String> getArriveTimeDes() {
        return arriveTimeDes;
    }

    public void setArriveTimeDes(ArrayList<String> arriveTimeDes) {
        this.arriveTimeDes = arriveTimeDes;
    }

    public String getProgressState() {
        return progressState;
    }

    public void setProgressState(String progressState) {
        this.progressState = progressState;
    }

    public int getSuccessType() {
        return successType;
    }

    public void setSuccessType(int successType) {
        this.successType = successType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written is fundname, amount, progressState, arriveTimeDes, otherFundList,
        // successType; a new field must be written and read at the same position in both places.
        dest.writeString(this.fundname);
        dest.writeString(this.amount);
        dest.writeString(this.progressState);
        dest.writeStringList(this.arriveTimeDes);

        // writeTypedList needs OtherFundItemVo to be Parcelable, and the reader rebuilds the items
        // through OtherFundItemVo.CREATOR.
        dest.writeTypedList(this.otherFundList);

        dest.writeInt(this.successType);
    }

    public FundSuccessBean() {
    }

    protected FundSuccessBean(Parcel in) {
        this.fundname = in.readString();
        this.amount = in.readString();
        this.progressState = in.readString();
        // createStringArrayList and createTypedArrayList each return a new list, or null when a
        // null list was written.
        this.arriveTimeDes = in.createStringArrayList();

        this.otherFundList = in.createTypedArrayList(OtherFundItemVo.CREATOR);

        this.successType = in.readInt();
    }

    public static final Parcelable.Creator<FundSuccessBean> CREATOR = new Parcelable.Creator<FundSuccessBean>() {
        @Override
        public FundSuccessBean createFromParcel(Parcel source) {
            return new FundSuccessBean(source);
        }

        @Override
        public FundSuccessBean[] newArray(int size) {
            return new FundSuccessBean[size];
        }
    };
}
