/*
 * Holds one medal: its identity, icon map, limits, dates, progress lines, selectable prizes, the
 * user's status and share data. fastjson fills it through the @JSONField keys, and for a Parcel
 * writeToParcel flattens it and the Parcel constructor rebuilds it. Those two list all 20 fields
 * in exactly the same order and types, because a Parcel carries no field names and one mismatch
 * shifts every later read.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class MedalVo implements Parcelable {
    @JSONField(name = "medalId")
    public int medalId;
    @JSONField(name = "name")
    public String medalTitle;
    /**
     * After a Parcel round trip a null map comes back as an empty HashMap rather than null.
     */
    @JSONField(name = "icon")
    public Map<String, String> icon;
    @JSONField(name = "isHistory")
    public boolean history;

    @JSONField(name = "hasLimit")
    public boolean limited;
    @JSONField(name = "limitCount")
    public int limitCount;
    @JSONField(name = "medalSketch")
    public String medalSketch;
    @JSONField(name = "startTime")
    public String startTime;
    @JSONField(name = "endTime")
    public String endTime;
    @JSONField(name = "description")
    public String description;

    @JSONField(name = "progressTitle")
    public String progressTitle;
    @JSONField(name = "progress")
    public MedalProgressVo[] progress;
    @JSONField(name = "prizeTitle")
    public String prizeTitle;
    @JSONField(name = "prizeSelectCount")
    public int prizeSelectCount;
    @JSONField(name = "prizes")
    public MedalPrizeVo[] prizes;
    @JSONField(name = "deadlineHint")
    public String deadlineHint;
    /**
     * 0勋章未完成，1勋章已完成，3勋章已领取
     */
    @JSONField(name = "myStatus")
    public int myStatus;
    @JSONField(name = "shareinfo")
    public Map<String, String> shareinfo;
    @JSONField(name = "isForBeginner")
    public boolean isForBeginner;
    @JSONField(name = "remark")
    public String remark;  //打款信息条


    /**
     * Parcel readers use this to rebuild single medals and, through newArray, arrays of them.
     */
    public static final Creator CREATOR = new Creator() {
        public MedalVo createFromParcel(Parcel in) {
            return new MedalVo(in);
        }

        public MedalVo[] newArray(int size) {
            return new MedalVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format MedalVo(Parcel) reads back: int, string, map, two flag bytes,
        // then the rest; a new field must go in at the same position in both methods.
        dest.writeInt(medalId);
        dest.writeString(medalTitle);
        dest.writeMap(icon);
        dest.writeByte((byte) (history ? 1 : 0));  //if myBoolean == true, byte == 1
        dest.writeByte((byte) (limited ? 1 : 0));
        dest.writeInt(limitCount);
        dest.writeString(medalSketch);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(description);
        dest.writeString(progressTitle);
        // Each element is written by its own writeToParcel, so MedalProgressVo's field order is
        // nested inside this stream; a null array is written as a count of -1.
        dest.writeTypedArray(progress, 0); //序列化自定义类
        dest.writeString(prizeTitle);
        dest.writeInt(prizeSelectCount);
        dest.writeTypedArray(prizes, 0); //序列化自定义类
        dest.writeString(deadlineHint);
        dest.writeInt(myStatus);
        dest.writeMap(shareinfo);
        dest.writeByte((byte) (isForBeginner ? 1 : 0));  //if myBoolean == true, byte == 1
        dest.writeString(remark);

    }

    public MedalVo(Parcel in) {
        medalId = in.readInt();
        medalTitle = in.readString();
        // readMap fills an existing map, so one is created first, and a map written as null reads
        // back empty.
        icon = new HashMap<>();
        in.readMap(icon, ClassLoader.getSystemClassLoader());
        history = in.readByte() != 0;     //myBoolean == true if byte != 0
        limited = in.readByte() != 0;
        limitCount = in.readInt();
        medalSketch = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        description = in.readString();
        progressTitle = in.readString();
        // createTypedArray rebuilds elements with MedalProgressVo.CREATOR and returns null for an
        // array written as null.
        progress = in.createTypedArray(MedalProgressVo.CREATOR); //序列化自定义类
        prizeTitle = in.readString();
        prizeSelectCount = in.readInt();
        prizes = in.createTypedArray(MedalPrizeVo.CREATOR); //序列化自定义类
        deadlineHint = in.readString();
        myStatus = in.readInt();
        shareinfo = new HashMap<>();
        in.readMap(shareinfo, ClassLoader.getSystemClassLoader());
        isForBeginner = in.readByte() != 0;     //myBoolean == true if byte != 0
        remark = in.readString();
    }

    /**
     * Gives fastjson an empty instance to fill field by field.
     */
    public MedalVo() {

    }

}
