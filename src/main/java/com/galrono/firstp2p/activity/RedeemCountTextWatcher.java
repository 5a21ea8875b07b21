/*
 * Validates the redemption amount as it is typed. It keeps a single decimal point with at most two
 * digits after it, caps the amount at the usable share, resizes the text, and enables the submit
 * button only for non-empty input.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;

class RedeemCountTextWatcher implements TextWatcher {
    final FundRedeemActivity activity;

    /**
     * Start offset of the latest edit, recorded in beforeTextChanged. When input is rejected,
     * afterTextChanged deletes the one character at this offset.
     */
    int startPosition = 0;

    RedeemCountTextWatcher(FundRedeemActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        startPosition = start;
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int firstPos = str.indexOf(".");
        int lastPos = str.lastIndexOf(".");
        
        int end = startPosition + 1;
        activity.btn_doredeem.setEnabled(!StringUtil.isEmpty(str));

        // A leading point or a second point removes the character just typed. For example, "1.2."
        // with the edit at 3 deletes 3..4, giving back "1.2". Each delete on the Editable calls
        // this watcher again with the shorter text.
        if (firstPos == 0 || firstPos != lastPos) {
            s.delete(startPosition, end);
        } else if (firstPos < (str.length() - 3) && firstPos > 0) {
            s.delete(firstPos + 3, s.length());
        } else {
            // Only well-formed input is compared with the usable share. A larger value is replaced
            // by the full share, and the redeem-all dialog is shown.
            if (CommonUtil.parseCleanDouble(str) > activity.redeemInfo.getUsableRedeemShareDouble
                    ()) {
                activity.edit_redeemcount.setText(activity.redeemInfo.getUsableRedeemShare());
                activity.showRedeemAllDialog();
            }
        }
        // Empty input uses 16dip text and anything else uses 30dip.
        if (str.length() == 0) {
            activity.edit_redeemcount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            activity.edit_redeemcount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        
        // str holds the text from before any deletion above, so the button state is set again from
        // the current content.
        activity.btn_doredeem.setEnabled(TextUtils.isEmpty(s.toString()) ? false : true);
    }
}
