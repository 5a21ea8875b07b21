/*
 * Edit field that rewrites its text into groups of four characters split by spaces after every
 * change and keeps the cursor after the same character. The setted flag marks the nested
 * onTextChanged that setText triggers, so that call only clears the flag instead of reformatting
 * again. getData returns the text with the spaces removed.
 */
package com.melnetec.plugin.views;

import com.galrono.firstp2p.view.ClearableEditText;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public class NumberEditText extends ClearableEditText {

    private boolean setted;
    private int focus;
    public int changeStart;

    public NumberEditText(Context context) {
        super(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getData()
    {
    	String text = getText().toString();
    	// Removes only the space characters, so any other characters stay in the result.
    	return text.replaceAll(" ", "");
    }
    
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String string = this.getText().toString();

        //居左显示文本框里设置过的hint
        if (getGravity() == Gravity.RIGHT) {
            if (string != null && string.length() > 0) {
                setGravity(Gravity.RIGHT);
            } else {
                setGravity(Gravity.LEFT);
            }
        }

        // A true value means this call came from the setText below; that call just resets the
        // flag.
        if (!setted) {
            changeStart = start;
            // focus is the cursor position right after the edit, measured in the text before it is
            // reformatted.
            focus = start + lengthAfter;
            if (string.length() > 0) {
                String substring;
                int spaceBeforeCount = 0;
                substring = string;
                if (focus <= string.length()) {
                    substring = string.substring(0, focus);
                    String replaceAll = substring.replaceAll(" ", "");
                    int length = substring.length();
                    int newLength = replaceAll.length();
                    spaceBeforeCount = length - newLength;
                }
                String replaceAll2 = string.replaceAll(" ", "");
                StringBuffer sBuffer = new StringBuffer();
                int index = 0;
                // The loop stops while at least one character remains for the final group, so no
                // trailing space is added. For example, "123456789" becomes "1234 5678 9".
                for (; index + 4 < replaceAll2.length(); index += 4) {
                    sBuffer.append(replaceAll2.substring(index, index + 4));
                    sBuffer.append(" ");
                }
                sBuffer.append(replaceAll2.substring(index));
                String phoneNumber = sBuffer.toString();
                // Text that is already formatted returns here without setting setted, so the next
                // real edit is processed normally.
                if ((phoneNumber).equals(string)) {
                    return;
                }
                setted = true;
                // setText triggers onTextChanged again at once, and that call sees setted as true.
                setText(phoneNumber);
                substring = phoneNumber;
                int spaceAfterCount = 0;
                if (focus <= phoneNumber.length()) {
                    substring = phoneNumber.substring(0, focus);
                    String replaceAll = substring.replaceAll(" ", "");
                    int length = substring.length();
                    int newLength = replaceAll.length();
                    spaceAfterCount = length - newLength;
                } else {
                    String replaceAll = phoneNumber.replaceAll(" ", "");
                    int length = phoneNumber.length();
                    int newLength = replaceAll.length();
                    spaceAfterCount = length - newLength;
                }
                int focused = focus + spaceAfterCount;
                // Example: "1234" with a '5' typed at the end gives focus 5. The formatted "1234
                // 5" has one space in its first 5 characters, so the cursor is set to 6, after the
                // '5'.
                setSelection(focused - spaceBeforeCount);
            }
        } else {
            setted = false;
        }
    }
}
