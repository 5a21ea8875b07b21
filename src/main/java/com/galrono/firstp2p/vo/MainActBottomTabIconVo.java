/*
 * Describes the home screen's bottom tab bar: a list of per-tab icon URL pairs and a background
 * image URL, filled by fastjson or rebuilt from a Parcel. writeToParcel writes the list and then
 * the background string, and the Parcel constructor reads them in that same order, so both sides
 * must change together.
 */
package com.galrono.firstp2p.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页页面，底部tab栏icon
 */
public class MainActBottomTabIconVo implements Parcelable, Serializable {
    /**
     * 常规tab图标
     */
    @JSONField(name = "tabImg")
    public List<MainActBottomTabUrl> tabImgList;
    /**
     * tab栏背景图
     */
    @JSONField(name = "backImg")
    public String mBgImg;

    public MainActBottomTabIconVo() {

    }

    public static final Creator<MainActBottomTabIconVo> CREATOR = new Creator<MainActBottomTabIconVo>() {
        @Override
        public MainActBottomTabIconVo createFromParcel(Parcel parcel) {
            return new MainActBottomTabIconVo(parcel);
        }

        @Override
        public MainActBottomTabIconVo[] newArray(int i) {
            return new MainActBottomTabIconVo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    MainActBottomTabIconVo(Parcel in) {
        // readList appends into an existing list, so one is created first; a null list written out
        // therefore comes back empty.
        tabImgList = new ArrayList<MainActBottomTabUrl>();
        // This class's loader is what rebuilds each MainActBottomTabUrl element.
        in.readList(tabImgList, getClass().getClassLoader());
        mBgImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(tabImgList);
        dest.writeString(mBgImg);
    }
}
