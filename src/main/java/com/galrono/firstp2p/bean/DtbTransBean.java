/*
 * Parcelable holder for a deal id, a URL, the isCanTrans flag and a type, so it can travel between
 * Android components in a Bundle or Intent. The write and read sides must keep the same field
 * order: dealid, url, the flag as one byte, then type.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class DtbTransBean implements Parcelable {

    /**
     * Values for type; a new bean holds 0, which matches neither constant until setType is called.
     */
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_CONFIRM = 2;

    String dealid;
    String url;
    boolean isCanTrans = false;
    int type;

    public DtbTransBean() {
    }

    public String getDealid() {
        return dealid;
    }

    public void setDealid(String dealid) {
        this.dealid = dealid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanTrans() {
        return isCanTrans;
    }

    public void setCanTrans(boolean canTrans) {
        isCanTrans = canTrans;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dealid);
        dest.writeString(this.url);
        // The flag is written as byte 1 or 0, and the Parcel constructor reads any non-zero byte
        // as true.
        dest.writeByte(this.isCanTrans ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    protected DtbTransBean(Parcel in) {
        this.dealid = in.readString();
        this.url = in.readString();
        this.isCanTrans = in.readByte() != 0;
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<DtbTransBean> CREATOR = new Parcelable.Creator<DtbTransBean>() {
        @Override
        public DtbTransBean createFromParcel(Parcel source) {
            return new DtbTransBean(source);
        }

        @Override
        public DtbTransBean[] newArray(int size) {
            return new DtbTransBean[size];
        }
    };
}
