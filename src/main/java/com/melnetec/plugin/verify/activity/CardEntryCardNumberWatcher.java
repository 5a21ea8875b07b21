/*
 * Runs on every card number edit. It first recomputes Next from all three inputs. Then, with at
 * least 10 digits and a loaded bin table, it finds the longest listed prefix and sets mBankNo and
 * isCreditCard. Below 10 digits those two fields keep their earlier values.
 */
package com.melnetec.plugin.verify.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONObject;

/**
 * Card number watcher: from 10 digits on, looks the longest listed prefix up in the local bin
 * table to learn the bank and whether it is a credit card; "next" needs the card number, the phone
 * and the agreement.
 */
class CardEntryCardNumberWatcher implements TextWatcher {
    final FastPayVerifyActivity activity;

    CardEntryCardNumberWatcher(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String cardNo = activity.mEditText.getData();
        activity.setNextBtnState(cardNo.length() > 0 && activity.mPhoneText.getData().length() > 0
                && activity.mCheckBtn.isSelected());
        // This return comes after the Next update, so the button still tracks short input or a
        // missing table.
        if (cardNo.length() < 10 || activity.mBinJson == null) {
            return;
        }
        JSONObject found = null;
        // The prefix shrinks from 10 digits to 3 and stops at the first length that matches; for
        // example, 6222021234 is tried, then 622202123, and so on down to 622.
        for (String bin = cardNo.substring(0, 10); bin.length() > 2 && found == null; bin = bin.substring(0, bin.length() - 1)) {
            for (int i = 0; i < activity.mBinJson.length(); i++) {
                // Padding the list with "|" at both ends turns first, middle and last entries into
                // one contains check.
                String bins = "|" + activity.mBinJson.optJSONObject(i).optString("bin") + "|";
                if (bins.contains("|" + bin + "|")) {
                    found = activity.mBinJson.optJSONObject(i);
                    break;
                }
            }
        }
        // an unknown prefix counts as a debit card of an unknown bank
        activity.mBankNo = found == null ? "" : found.optString("sname");
        // Type "1" is the only non-credit type; any other type on a matched entry sets
        // isCreditCard.
        activity.isCreditCard = found != null && !"1".equals(found.optString("type"));
    }
}
