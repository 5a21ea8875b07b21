/*
 * Carries five text values to the success screens. money, poundmoney, freerate and freedays stay
 * strings, so any number formatting happens where they are shown. The Parcel format is the five
 * strings in field order, and the Parcel constructor reads them back in that same order.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Amounts and fee terms shown on the duotou transfer and invest success screens, handed on as a
 * Parcelable.
 */
public class DtbSuccessBean implements Parcelable {
    private String name;
    private String money;
    private String poundmoney;
    private String freerate;
    private String freedays;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPoundmoney() {
        return poundmoney;
    }

    public void setPoundmoney(String poundmoney) {
        this.poundmoney = poundmoney;
    }

    public String getFreerate() {
        return freerate;
    }

    public void setFreerate(String freerate) {
        this.freerate = freerate;
    }

    public String getFreedays() {
        return freedays;
    }

    public void setFreedays(String freedays) {
        this.freedays = freedays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the constructor below: name, money, poundmoney, freerate,
        // freedays. A field written here but not read there shifts every later value. Null strings
        // are allowed.
        dest.writeString(this.name);
        dest.writeString(this.money);
        dest.writeString(this.poundmoney);
        dest.writeString(this.freerate);
        dest.writeString(this.freedays);
    }

    /**
     * Used to create an empty bean that setters then fill.
     */
    public DtbSuccessBean() {
    }

    protected DtbSuccessBean(Parcel in) {
        this.name = in.readString();
        this.money = in.readString();
        this.poundmoney = in.readString();
        this.freerate = in.readString();
        this.freedays = in.readString();
    }

    /**
     * Found by name through reflection when the object is read out of an Intent or Bundle.
     */
    public static final Parcelable.Creator<DtbSuccessBean> CREATOR = new Parcelable.Creator<DtbSuccessBean>() {
        @Override
        public DtbSuccessBean createFromParcel(Parcel source) {
            return new DtbSuccessBean(source);
        }

        @Override
        public DtbSuccessBean[] newArray(int size) {
            return new DtbSuccessBean[size];
        }
    };
}
