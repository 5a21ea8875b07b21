/*
 * Parcelling writes the four strings and then from as an int. The Parcel constructor reads the
 * same five values in the same order, so both sides must change together.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-up steps collect (phone, invite code, sms code, password) and where sign-up was
 * started from, handed from step to step as a Parcelable.
 */
public class RegistBean implements Parcelable {
    private String phonenum;
    private String invitecode;
    private String code;
    private String pwd;
    /**
     * Stays 0 when no setter runs, and is parcelled as an int.
     */
    private int from;

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phonenum);
        dest.writeString(this.invitecode);
        dest.writeString(this.code);
        dest.writeString(this.pwd);
        // The int goes last here and must stay last in the constructor. A Parcel does not check
        // types, so readInt at a string's position reads the wrong bytes without any error.
        dest.writeInt(this.from);
    }

    /**
     * Used to create an empty bean that each step fills through setters.
     */
    public RegistBean() {
    }

    protected RegistBean(Parcel in) {
        this.phonenum = in.readString();
        this.invitecode = in.readString();
        this.code = in.readString();
        this.pwd = in.readString();
        this.from = in.readInt();
    }

    /**
     * Found by name when the bean is read out of an Intent or Bundle.
     */
    public static final Parcelable.Creator<RegistBean> CREATOR = new Parcelable.Creator<RegistBean>() {
        @Override
        public RegistBean createFromParcel(Parcel source) {
            return new RegistBean(source);
        }

        @Override
        public RegistBean[] newArray(int size) {
            return new RegistBean[size];
        }
    };
}
