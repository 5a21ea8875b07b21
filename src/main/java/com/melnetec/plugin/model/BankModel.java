/*
 * Carries a bank choice between screens as a Parcelable: writeToParcel writes bankName then
 * bankCode.
 */
package com.melnetec.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选的开户银行
 */
public class BankModel implements Parcelable {
	public String bankName; // 银行名称
	public String bankCode; // 银行代码

	public BankModel() {
	}

	/**
	 * Must read the fields in the same order that writeToParcel writes them.
	 */
	BankModel(Parcel in) {
		bankName = in.readString();
		bankCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankName);
		dest.writeString(bankCode);
	}

	public static final Creator<BankModel> CREATOR = new Creator<BankModel>() {
		@Override
		public BankModel createFromParcel(Parcel in) {
			return new BankModel(in);
		}

		@Override
		public BankModel[] newArray(int size) {
			return new BankModel[size];
		}
	};
}
