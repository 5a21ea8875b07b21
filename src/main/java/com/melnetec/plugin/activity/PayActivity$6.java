package com.melnetec.plugin.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.melnetec.plugin.verify.utils.Logger;

import org.json.JSONObject;

/**
 * Tracks the card number. It toggles Next and detects the bank and card type from the number's
 * prefix.
 */
class PayActivity$6 implements TextWatcher {
	final PayActivity this$0;

	PayActivity$6(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void afterTextChanged(Editable s) {
		String textString = this.this$0.mEditText.getData();
		if (textString.length() > 0) {
			this.this$0.setNextBtnState(true);
		} else {
			this.this$0.setNextBtnState(false);
		}
		// Fewer than 10 digits is too short to look up a prefix; only the length cap is set.
		if (textString.length() < 10) {
			this.this$0.mEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							24) });
		} else if (this.this$0.mEditText.changeStart < 12) {
			this.this$0.mEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							24) });
			JSONObject binObj = null;

			if (this.this$0.mBinJson != null) {
				// Longest-prefix match: starts from 10 digits and drops one at a time down to 3.
				// For example, if "622202" is listed, "6222021234" matches after 4 trims.
				String binStr = textString.substring(0, 10);
				while (binStr.length() > 2) {
					for (int i = 0; i < this.this$0.mBinJson.length(); i++) {

						JSONObject curBin = this.this$0.mBinJson
								.optJSONObject(i);
						// Each "bin" is a "|"-separated list; a match is the whole value, a middle
						// entry, or the first or last entry.
						String bins = curBin.optString("bin");
						int index = -1;
						if (bins.equals(binStr)) {
							index = 1;
						} else {
							index = bins.indexOf("|" + binStr + "|");
							if (index < 0) {
								if (bins.startsWith(binStr + "|")) {
									index = 1;
								} else if (bins.endsWith("|" + binStr)) {
									index = 1;
								}
							}
						}

						if (index >= 0) {
							binObj = this.this$0.mBinJson.optJSONObject(i);
							break;
						}
					}
					if (binObj != null) {
						break;
					} else {
						binStr = binStr.substring(0, binStr.length() - 1);
					}
				}
			}
			if (binObj != null) {
				this.this$0.mBankNo = binObj.optString("sname");
				// Type "1" marks a debit card; any other type counts as credit and is refused by
				// validateInput.
				if ("1".equals(binObj.optString("type"))) {
					this.this$0.isCreditCard = false;
				} else {
					this.this$0.isCreditCard = true;
				}
			} else {
				// An unknown prefix is treated as non-credit, so validation lets it through.
				this.this$0.isCreditCard = false;
				this.this$0.mBankNo = "";
				Logger.debug("avin", "本地卡Bin识别不出结果");
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
