/*
 * An EditText whose validity rule can be swapped: isInputValid asks the JudgeDelegate when one is
 * set, and otherwise requires non-empty text in an enabled field.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 为了绑定至某个键盘的EditText，为了方便定义一个新的EditText类
 *
 */
public class StockKeyboardBindEditText extends EditText {
    private JudgeDelegate judgeDelegate;

    public StockKeyboardBindEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StockKeyboardBindEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJudgeDelegate(JudgeDelegate delegate) {
        this.judgeDelegate = delegate;
    }

    public boolean isInputValid() {
        if (judgeDelegate != null) {
            return judgeDelegate.check();
        } else {
            // A disabled field counts as invalid even with text, and empty text is always invalid
            // here.
            return !TextUtils.isEmpty(getText().toString()) && isEnabled();
        }
    }

    public static interface JudgeDelegate {
        public boolean check();
    }
}
