/*
 * Reacts after each edit to the card number. It enables Next whenever the field is non-empty and
 * resets the length cap. Once enough digits are typed, it searches mBinJson for the longest listed
 * prefix and sets mBankNo and isCreditCard on PayActivity. Those two fields are rewritten only
 * when the lookup branch runs, so edits below 10 digits leave the previous bank result in place.
 */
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
class PayCardNumberWatcher implements TextWatcher {
	final PayActivity activity;

	PayCardNumberWatcher(PayActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		String textString = this.activity.mEditText.getData();
		if (textString.length() > 0) {
			this.activity.setNextBtnState(true);
		} else {
			this.activity.setNextBtnState(false);
		}
		// Fewer than 10 digits is too short to look up a prefix; only the length cap is set.
		if (textString.length() < 10) {
			this.activity.mEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							24) });
		} else if (this.activity.mEditText.changeStart < 12) {
			this.activity.mEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							24) });
			JSONObject binObj = null;

			if (this.activity.mBinJson != null) {
				// Longest-prefix match: starts from 10 digits and drops one at a time down to 3.
				// For example, if "622202" is listed, "6222021234" matches after 4 trims.
				String binStr = textString.substring(0, 10);
				while (binStr.length() > 2) {
					// Entries are scanned in order and the first match for the current length
					// wins, so an earlier entry shadows later ones that list the same prefix.
					for (int i = 0; i < this.activity.mBinJson.length(); i++) {

						JSONObject curBin = this.activity.mBinJson
								.optJSONObject(i);
						// Each "bin" is a "|"-separated list; a match is the whole value, a middle
						// entry, or the first or last entry.
						String bins = curBin.optString("bin");
						int index = -1;
						if (bins.equals(binStr)) {
							// Any non-negative index just flags a match; 1 is used where there is
							// no real position.
							index = 1;
						} else {
							// Wrapping the prefix in "|" stops partial hits; for example,
							// searching 622 does not match a listed 6225.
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
							binObj = this.activity.mBinJson.optJSONObject(i);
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
				// The short name is stored as the bank number; optString gives "" when the key is
				// absent.
				this.activity.mBankNo = binObj.optString("sname");
				// Type "1" marks a debit card; any other type counts as credit and is refused by
				// validateInput.
				if ("1".equals(binObj.optString("type"))) {
					this.activity.isCreditCard = false;
				} else {
					this.activity.isCreditCard = true;
				}
			} else {
				// An unknown prefix is treated as non-credit, so validation lets it through.
				this.activity.isCreditCard = false;
				this.activity.mBankNo = "";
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
