/*
 * Restricts the price box to digits and a decimal point. It allows at most 3 integer digits, and
 * as many decimals as the quote's minimal price step has, or 2 without a quote. Multi-character
 * input such as a paste is checked whole by isValidPriceText, but only when the box is empty;
 * otherwise it is rejected. Single characters are checked against the current text and the insert
 * position. Returning an empty string drops the input.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.util.StockUtils;

class PriceInputFilter implements InputFilter {

    final TradePanel fragment;

    PriceInputFilter(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    /**
     * 检验价格字符串是否满足条件.
     * 
     * @param curStr
     * @return true:满足 false:不满足
     */
    boolean isValidPriceText(String curStr) {
        for (char c : curStr.toCharArray()) {
            if (!"1234567890.".contains(c + "")) {
                return false;
            }
        }
        int indexOfDecimal = curStr.indexOf('.');
        String intPartStr = "";
        String decimalPartStr = "";
        if (indexOfDecimal < 0) { // 无小数点
            intPartStr = curStr.toString();
        } else {
            intPartStr = curStr.toString().substring(0, indexOfDecimal);
            decimalPartStr = curStr.toString().substring(indexOfDecimal + 1);
        }
        // For example, "1234.5" fails on 4 integer digits, while "123.456" fails only when the
        // step allows fewer than 3 decimals.
        if (intPartStr.length() > 3) {
            return false;
        } else { // 整数位检验满足要求
            // 判断小数位.
            int decimalPlace = 2;
            if (fragment.quote != null) {
                // The decimal count comes from the minimal price step converted to text; without a
                // quote it stays 2.
                decimalPlace = StockUtils.decimalPlaces(fragment.quote.mMinimalPrice + "");
            }
            if (decimalPartStr.length() > decimalPlace) {
                return false;
            }
        }
        return true;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 判断是否符合要求
        // step1. 多于一个字符
        if (source.length() > 1) {
            if (TextUtils.isEmpty(dest)) { // 输入框为空时校验整段文本
                if (!isValidPriceText(source.toString())) {
                    // An invalid paste is replaced by the box's current text. Since dest is empty
                    // on this path, that text is normally empty as well.
                    source = fragment.priceEdit.getText().toString();
                }
            } else {
                // 需要拒绝
                source = "";
            }
        } else { // 只有一个字符
            int indexOfDecimal = -1;
            String intPartStr = "";
            String decimalPartStr = "";
            // String.contains with a one-character source accepts only a digit or '.'.
            if (!"1234567890.".contains(source)) {
                source = "";
            } else {
                indexOfDecimal = dest.toString().indexOf('.');
                if (indexOfDecimal < 0) { // 无小数点
                    intPartStr = dest.toString();
                    decimalPartStr = "";
                } else {
                    intPartStr = dest.toString().substring(0, indexOfDecimal);
                    decimalPartStr = dest.toString().substring(indexOfDecimal + 1);
                    // A '.' is dropped whenever the text already contains one, wherever the cursor
                    // sits.
                    if (TextUtils.equals(".", source)) { // 重复输入小数点，忽略
                        source = "";
                        return source;
                    }
                }
                // Any replacement of a selected range is refused. When the replaced range is
                // exactly the decimal point, the box text is also set to the integer part, for
                // example "12" for "12.34".
                if (dend > dstart) { // 替换操作
                    if (TextUtils.equals(".", dest.toString().substring(dstart, dend))) {
                        fragment.priceEdit.setText(intPartStr);
                        fragment.priceEdit.setSelection(fragment.priceEdit.getText().length());
                    }
                    source = "";
                } else {
                    /**
                     * 限制长度、精度.
                     * 注意.第一个规则是只限制重复小数点，不限制输入".1"的情况
                     */
                    if (intPartStr.length() >= 3 && (indexOfDecimal < 0 || dstart <= indexOfDecimal)
                            && !TextUtils.equals(source, ".")) {
                        source = "";
                    } else { // 判断小数点后的精度.
                        int decimalPlace = 2;
                        if (fragment.quote != null) {
                            decimalPlace = StockUtils.decimalPlaces(fragment.quote.mMinimalPrice + "");
                        }
                        // With a 2-decimal step and "1.23" in the box, a digit typed after the
                        // point is dropped. A digit typed in the integer part falls through to
                        // this check only when that part has fewer than 3 digits.
                        if (decimalPartStr.length() >= decimalPlace && dstart > indexOfDecimal) {
                            source = "";
                        }
                    }
                }
            }
        }
        return source;
    }

}
