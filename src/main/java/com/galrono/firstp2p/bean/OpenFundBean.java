/*
 * Holds eight strings with plain getters and setters and moves them through a Parcel.
 * writeToParcel writes them in declaration order and the Parcel constructor reads them back in
 * that same order, so the two must change together. Null values pass through, because a Parcel
 * writes and reads a null string as null. sign is carried as an opaque string; nothing here builds
 * or checks it.
 */
package com.galrono.firstp2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fund account-opening screen's input: the holder's identity and the server's signing fields
 * for the pay plug-in, handed on in an Intent as a Parcelable.
 */
public class OpenFundBean implements Parcelable {
    private String cardNo;
    private String certType;
    private String fundMerchantId;
    private String merchantId;
    private String mobileNo;
    private String realName;
    private String sign;
    private String userId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getFundMerchantId() {
        return fundMerchantId;
    }

    public void setFundMerchantId(String fundMerchantId) {
        this.fundMerchantId = fundMerchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(cardNo);
        dest.writeString(certType);
        dest.writeString(fundMerchantId);
        dest.writeString(merchantId);
        dest.writeString(mobileNo);
        dest.writeString(realName);
        dest.writeString(sign);
        dest.writeString(userId);
    }

    /**
     * Lets a caller create an empty bean and fill it with setters before putting it in an Intent.
     */
    public OpenFundBean() {
    }

    /**
     * Reads in the exact order writeToParcel wrote: cardNo, certType, fundMerchantId, merchantId,
     * mobileNo, realName, sign, userId. A new field must be added at the same position in both
     * methods.
     */
    protected OpenFundBean(Parcel in) {
        cardNo = in.readString();
        certType = in.readString();
        fundMerchantId = in.readString();
        merchantId = in.readString();
        mobileNo = in.readString();
        realName = in.readString();
        sign = in.readString();
        userId = in.readString();
    }

    /**
     * Android reads this static field by name to recreate an OpenFundBean from an Intent extra;
     * newArray serves typed array reads.
     */
    public static final Parcelable.Creator<OpenFundBean> CREATOR = new Parcelable.Creator<OpenFundBean>() {
        @Override
        public OpenFundBean createFromParcel(Parcel source) {
            return new OpenFundBean(source);
        }

        @Override
        public OpenFundBean[] newArray(int size) {
            return new OpenFundBean[size];
        }
    };
}
