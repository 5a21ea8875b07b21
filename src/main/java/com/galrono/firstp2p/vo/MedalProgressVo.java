/*
 * Holds one progress line of a medal: a name, a status text and a completed flag, filled by
 * fastjson or rebuilt from a Parcel. MedalVo writes arrays of it with writeTypedArray and reads
 * them back through CREATOR.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MedalProgressVo implements Parcelable {
    @JSONField(name = "pName")
    public String name;
    @JSONField(name = "pNameStatus")
    public String status;
    @JSONField(name = "isCompleted")
    public boolean isCompleted;

    public MedalProgressVo(Parcel in) {
        name = in.readString();
        status = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true; it must stay third, as in writeToParcel.
        isCompleted = in.readByte() != 0;
    }

    public MedalProgressVo() {
    }

    public static final Creator<MedalProgressVo> CREATOR = new Creator<MedalProgressVo>() {
        @Override
        public MedalProgressVo createFromParcel(Parcel in) {
            return new MedalProgressVo(in);
        }

        @Override
        public MedalProgressVo[] newArray(int size) {
            return new MedalProgressVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(status);
        dest.writeByte((byte) (isCompleted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
