/*
 * Holds one bottom tab's two icon URLs, tab1 for the selected state and tab0 for the unselected
 * one, filled by fastjson or rebuilt from a Parcel.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * tab头部
 */
public class MainActBottomTabUrl implements Parcelable, Serializable {
    /**
     * 点击true状态的url
     */
    @JSONField(name = "tab1")
    public String tab1;

    /**
     * 点击false状态的url
     */
    @JSONField(name = "tab0")
    public String tab0;

    public MainActBottomTabUrl() {

    }

    public static final Creator<MainActBottomTabUrl> CREATOR = new Creator<MainActBottomTabUrl>() {
        @Override
        public MainActBottomTabUrl createFromParcel(Parcel parcel) {
            return new MainActBottomTabUrl(parcel);
        }

        @Override
        public MainActBottomTabUrl[] newArray(int i) {
            return new MainActBottomTabUrl[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    MainActBottomTabUrl(Parcel in) {
        // Reads tab0 before tab1 to match the write order in writeToParcel; changing the order on
        // only one side would swap the two URLs.
        tab0 = in.readString();
        tab1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab0);
        dest.writeString(tab1);
    }
}
