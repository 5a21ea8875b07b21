/*
 * EditText that regroups its text into blocks of four separated by spaces after every change and
 * puts the cursor back at the matching spot. getData returns the text with the spaces stripped.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 作用描述 : 输入内容每四位以空格分隔的edittext
 */
public class NumberEditText extends ClearableEditText {

  private int changeEnd;
  /**
   * Set just before the reformatting setText so that the onTextChanged call it triggers is
   * skipped; that call clears the flag again.
   */
  private boolean ignoreChange;

  public int lastStart;

  public NumberEditText(Context arg0, AttributeSet arg1) {
    super(arg0, arg1);
  }

  public NumberEditText(Context arg0, AttributeSet arg1, int arg2) {
    super(arg0, arg1, arg2);
  }

  @Override public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(s, start, lengthBefore, lengthAfter);

    String oldText = getText().toString();

    // Applies only while gravity is RIGHT: non-empty text keeps it, and empty text switches it to
    // LEFT.
    if (getGravity() == Gravity.RIGHT) {
      if (oldText != null && oldText.length() > 0) {
        setGravity(Gravity.RIGHT);
      } else {
        setGravity(Gravity.LEFT);
      }
    }

    if (!ignoreChange) {
      lastStart = start;
      changeEnd = start + lengthAfter;
      if (oldText.length() > 0) {
        int before = 0;
        if (changeEnd <= oldText.length()) {
          String str = oldText.substring(0, changeEnd);
          str = str.replaceAll(" ", "");
          before = oldText.substring(0, changeEnd).length() - str.length();
        }

        String newStr = oldText.replaceAll(" ", "");
        int index = 0;
        StringBuffer sb = new StringBuffer();
        // The test index + 4 < length leaves no trailing space: 8 characters give "1234 5678" and
        // 9 give "1234 5678 9".
        for (index = 0; index + 4 < newStr.length(); index += 4) {
          sb.append(newStr.substring(index, index + 4));
          sb.append(" ");
        }
        sb.append(newStr.substring(index));

        newStr = sb.toString();
        if (!newStr.equals(oldText)) {
          ignoreChange = true;
          setText(newStr);
          int after = 0;
          if (changeEnd <= newStr.length()) {
            String digits = newStr.substring(0, changeEnd);
            digits = digits.replaceAll(" ", "");

            after = newStr.substring(0, changeEnd).length() - digits.length();
          } else {
            String digits = newStr.replaceAll(" ", "");

            after = newStr.length() - digits.length();
          }
          // The cursor shifts by the change in spaces before changeEnd. Typing a fifth digit after
          // "1234" gives changeEnd 5, before 0 and after 1, so the cursor lands at 6, after "1234
          // 5".
          setSelection(changeEnd - before + after);
        }
      }
    } else {
      ignoreChange = false;
    }
  }

  public String getData() {
    return getText().toString().replaceAll(" ", "");
  }
}
