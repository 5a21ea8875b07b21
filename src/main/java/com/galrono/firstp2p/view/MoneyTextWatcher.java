/*
 * Normalises amount input on every text change. It limits digits after the dot to two and turns a
 * lone dot into 0. A leading zero followed by anything but a dot is cut back to 0, and the text is
 * trimmed when countDecimals reports two or more. Each correction calls setText, which runs this
 * watcher again on the new text, so every rule must leave text that the next pass keeps unchanged.
 */
package com.galrono.firstp2p.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入框的文本监听器，限制小数点个数与小数位数，并规范前导零。
 * 
 */
class MoneyTextWatcher implements TextWatcher {

    /** The edit text. */
    final MoneyEditText editText;

    /**
     * Instantiates a new money text watcher.
     * 
     * @param moneyEditText
     *            the money edit text
     */
    MoneyTextWatcher(MoneyEditText moneyEditText) {
        this.editText = moneyEditText;
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
     * int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
     * int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        CharSequence result = s;
        if (editText.countDecimals(content) < 2) {
            if (content.contains(".")) {
                // E.g. 12.345 has 3 characters after the dot at index 2, so it is cut to 12.34 and
                // the cursor moved to the end.
                if (result.length() - 1 - result.toString().indexOf(".") > 2) {
                    result = content.subSequence(0, content.indexOf(".") + 3);
                    editText.self.setText(result);
                    editText.self.setSelection(result.length());
                }
            }
            if (result.toString().trim().substring(0).equals(".")) {
                result = "0" + result;
                editText.self.setText(result);
                editText.self.setSelection(2);
            }
            if (result.toString().startsWith("0") && result.toString().trim().length() > 1) {
                // E.g. 05 becomes 0 with the cursor after it; 0.5 passes because its second
                // character is the dot.
                if (!result.toString().substring(1, 2).equals(".")) {
                    editText.self.setText(result.subSequence(0, 1));
                    editText.self.setSelection(1);
                    return;
                }
                if (result.length() > 2 && result.toString().substring(2, 3).equals(".")) {
                    editText.self.setText(result.subSequence(0, 2));
                    editText.self.setSelection(2);
                    return;
                }
            }
        } else {
            // The text is cut just before its first dot and the cursor placed at that point.
            editText.self.setText(content.subSequence(0, content.indexOf(".")));
            editText.self.setSelection(content.indexOf("."));
        }
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(android.text.Editable arg0) {}
}
