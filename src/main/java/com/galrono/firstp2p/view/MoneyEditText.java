/*
 * An EditText that accepts only numeric input with a decimal point and attaches a MoneyTextWatcher
 * to itself when built; it also offers a helper that counts the dots in a string.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class MoneyEditText extends EditText {

    MoneyEditText self;

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 设置 InputType 为带小数的数字，并添加 TextWatcher
     */
    private void init() {
        // Every constructor runs this, so the input type and watcher are set however the view is
        // created.
        self = this;
        self.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        MoneyTextWatcher textWatcher = new MoneyTextWatcher(this);
        self.addTextChangedListener(textWatcher);
    }

    /**
     * 递归计算小数点的个数
     */
    final int countDecimals(String s) {
        // Each call cuts the string after its first dot and recurses on the rest. Example: "1.2.3"
        // gives 1 + count("2.3") = 1 + 1 + count("3") = 2; a string without a dot gives 0.
        if (!s.contains(".")) {
            return 0;
        } else {
            int index = s.indexOf(".");
            return 1 + countDecimals(s.substring(index + 1, s.length()));
        }
    }

}
