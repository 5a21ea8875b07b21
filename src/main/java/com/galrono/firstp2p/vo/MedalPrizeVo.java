/*
 * Holds one selectable medal prize, an id and a title, filled by fastjson from id and prizes or
 * rebuilt from a Parcel. The Parcel constructor reads the two strings in the order writeToParcel
 * writes them, and CREATOR lets MedalVo rebuild prize arrays with createTypedArray.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MedalPrizeVo implements Parcelable {
    @JSONField(name = "id")
    public String prizeId;
    @JSONField(name = "prizes")
    public String prizeTitle;

    public MedalPrizeVo(Parcel in) {
        prizeId = in.readString();
        prizeTitle = in.readString();
    }

    public MedalPrizeVo() {
    }

    public static final Creator<MedalPrizeVo> CREATOR = new Creator<MedalPrizeVo>() {
        @Override
        public MedalPrizeVo createFromParcel(Parcel in) {
            return new MedalPrizeVo(in);
        }

        @Override
        public MedalPrizeVo[] newArray(int size) {
            return new MedalPrizeVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prizeId);
        dest.writeString(prizeTitle);
    }
}
