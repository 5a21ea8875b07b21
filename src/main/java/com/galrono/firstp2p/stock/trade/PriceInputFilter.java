/*
 * Restricts what can be typed into the panel's price field. For each edit, filter() returns "" to
 * insert nothing, the source to accept it, or replacement text. A single typed character must be a
 * digit or a dot, with at most one dot and at most three integer digits. The number of decimals is
 * capped at the current quote's minimal-price places, or two when no quote is loaded. A
 * multi-character paste is allowed only into an empty field, and only when isValidDecimal approves
 * the whole string.
 */
package com.galrono.firstp2p.stock.trade;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.util.StockUtils;

/** 过滤输入价格框的非法输入 */
class PriceInputFilter implements InputFilter {
    final QuickTradePanel page;

    PriceInputFilter(QuickTradePanel quickTradePanel) {
        page = quickTradePanel;
    }

    /**
     * Validates a whole candidate string. Every character must be a digit or a dot, the text
     * before the first dot may be at most three characters, and the text after it no longer than
     * the allowed decimal places. Example with two places: "12.34" passes, while "1234" and
     * "1.234" fail.
     */
    boolean isValidDecimal(String content) {
        boolean isValid = true;
        for (char c : content.toCharArray()) {
            if (!"1234567890.".contains(c + "")) {
                return false;
            }
        }

        int dotIndex = content.indexOf('.');
        String beforeDot, afterDot;
        if (dotIndex < 0) {
            beforeDot = content.toString();
            afterDot = "";
        } else {
            beforeDot = content.toString().substring(0, dotIndex);
            afterDot = content.toString().substring(dotIndex + 1);
        }

        if (beforeDot.length() > 3) {
            isValid = false;
        } else {
            int maxDecimalCount = 2;
            if (page.tradeQuote != null) {
                // The allowed decimal count comes from the quote's mMinimalPrice turned into a
                // string, so it follows the instrument's price step rather than a fixed two.
                maxDecimalCount = StockUtils.decimalPlaces(page.tradeQuote.mMinimalPrice + "");
            }
            if (afterDot.length() > maxDecimalCount) {
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        // Pasting several characters into a field that already has text is refused outright.
        if (source.length() > 1 && !TextUtils.isEmpty(dest)) {
            // 不让用系统键盘输入多个字符
            return "";
        }

        if (source.length() > 1) {
            // 系统键盘一次输入了多个字符
            if (!isValidDecimal(source.toString())) {
                return page.priceEdit.getText().toString();
            } else {
                return source;
            }
        }

        // Only digits and a dot get past this point. The empty source of a deletion also passes,
        // because any string contains "".
        if (!"1234567890.".contains(source)) {
            return "";
        }

        int dotIndex = dest.toString().indexOf('.');
        String beforeDot;
        String afterDot;
        if (dotIndex < 0) {
            beforeDot = dest.toString();
            afterDot = "";
        } else {
            beforeDot = dest.toString().substring(0, dotIndex);
            afterDot = dest.toString().substring(dotIndex + 1);
            if (TextUtils.equals(".", source)) {
                // 两个点了.. 不能输入
                return "";
            }
        }

        // A non-empty destination range means text is being removed. Returning "" removes that
        // range and inserts nothing, so a character typed over a selection is dropped. If the
        // removed range is exactly the dot, the field is reset to its integer part so the decimals
        // cannot merge into it. For example, "123.4" would otherwise become "1234".
        if (dend > dstart) {
            // 删除
            // 删除the case NNN.D, N=3时, 需要把.删掉
            if (TextUtils.equals(".", dest.toString().substring(dstart, dend))) {
                page.priceEdit.setText(beforeDot);
                page.priceEdit.setSelection(page.priceEdit.getText().length());
            }
            return "";
        }

        //最多输入三位整数
        if (beforeDot.length() >= 3) {
            // 输入点
            if (dotIndex < 0 || dstart <= dotIndex) {
                if (!TextUtils.equals(source, ".")) {
                    return "";
                }
            }
        }

        // 移除多输入的小数位
        int maxDecimalCount = 2;
        if (page.tradeQuote != null) {
            maxDecimalCount = StockUtils.decimalPlaces(page.tradeQuote.mMinimalPrice + "");
        }
        // Once the decimals are full, typing after the dot is refused, but digits before it still
        // pass. Example with two places: in "1.23", typing at position 4 (greater than dotIndex 1)
        // is rejected.
        if (afterDot.length() >= maxDecimalCount) {
            if (dstart > dotIndex) {
                return "";
            }
        }

        return source;
    }
}
