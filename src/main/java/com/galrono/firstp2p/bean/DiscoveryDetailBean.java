/*
 * Moves a detail page address and four share fields between screens by writing all five strings to
 * a Parcel in one fixed order and reading them back in that same order. Any field can be null,
 * because writeString and readString pass null through.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page a discovery or news item opens and what sharing it sends, handed on as a Parcelable.
 */
public class DiscoveryDetailBean implements Parcelable {
    private String h5;
    private String sharetitle;
    private String shareurl;
    private String sharecontent;
    private String shareimg;

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors that the Parcel would need to mark.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is h5, sharetitle, shareurl, sharecontent, shareimg. The Parcel constructor
        // reads in this order, so reordering or adding a field on one side only shifts every later
        // value.
        dest.writeString(this.h5);
        dest.writeString(this.sharetitle);
        dest.writeString(this.shareurl);
        dest.writeString(this.sharecontent);
        dest.writeString(this.shareimg);
    }

    /**
     * Used to build an empty instance and fill it with setters before it is parcelled.
     */
    public DiscoveryDetailBean() {
    }

    protected DiscoveryDetailBean(Parcel in) {
        this.h5 = in.readString();
        this.sharetitle = in.readString();
        this.shareurl = in.readString();
        this.sharecontent = in.readString();
        this.shareimg = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances, and uses newArray to
     * create typed arrays.
     */
    public static final Parcelable.Creator<DiscoveryDetailBean> CREATOR = new Parcelable.Creator<DiscoveryDetailBean>() {
        @Override
        public DiscoveryDetailBean createFromParcel(Parcel source) {
            return new DiscoveryDetailBean(source);
        }

        @Override
        public DiscoveryDetailBean[] newArray(int size) {
            return new DiscoveryDetailBean[size];
        }
    };
}
