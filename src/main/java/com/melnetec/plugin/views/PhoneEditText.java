/*
 * Edit field that groups its text as three characters, then blocks of four, split by spaces, for
 * example "138 1234 567". It tracks the cursor the same way as NumberEditText and uses the setted
 * flag to skip the nested call caused by its own setText. Any IndexOutOfBoundsException raised
 * while formatting is caught and printed, which leaves the text as it is.
 */
package com.melnetec.plugin.views;

import com.galrono.firstp2p.view.ClearableEditText;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public class PhoneEditText extends ClearableEditText {

	private boolean setted;
	private int focus;
	public int changeStart;

	public PhoneEditText(Context context) {
		super(context, null);
	}

	public PhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getData()
	{
		String text = getText().toString();
		return text.replaceAll(" ", "");
	}


	@Override
	public void onTextChanged(CharSequence text, int start,
								 int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		try {
			String string = this.getText().toString();

			//居左显示文本框里设置过的hint
			if (getGravity() == Gravity.RIGHT) {
				if (string != null && string.length() > 0) {
					setGravity(Gravity.RIGHT);
				} else {
					setGravity(Gravity.LEFT);
				}
			}

			if (!setted) {
				changeStart = start;
				focus = start + lengthAfter;
				String substring;
				if (string.length() > 0) {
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
					// The first pass takes three characters and every later pass takes four.
					// Because index + 3 < length holds, index + 4 never goes past the end.
					while (index + 3 < replaceAll2.length()) {
						if (index == 0) {
							sBuffer.append(replaceAll2.substring(index,
									index + 3));
							index = index + 3;
						} else {
							sBuffer.append(replaceAll2.substring(index,
									index + 4));
							index += 4;
						}
						sBuffer.append(" ");
					}
					sBuffer.append(replaceAll2.substring(index));
					String idcardNumber = sBuffer.toString();
					if (idcardNumber.equals(string)) {
						return;
					}
					setted = true;
					setText(idcardNumber);
					int spaceAfterCount = 0;
					// If focus lies beyond the formatted text, every space in it is counted
					// instead.
					if (focus <= idcardNumber.length()) {
						substring = idcardNumber.substring(0, focus);
						String replaceAll = substring.replaceAll(" ", "");
						int length = substring.length();
						int newLength = replaceAll.length();
						spaceAfterCount = length - newLength;
					} else {
						substring = idcardNumber.replaceAll(" ", "");
						int length = idcardNumber.length();
						int newLength = substring.length();
						spaceAfterCount = length - newLength;
					}
					int focused = focus + spaceAfterCount;
					// The new cursor is focus plus the spaces now before it, minus the spaces that
					// were before it. For example, typing the fourth digit into "138" gives "138
					// 4" with the cursor at 5.
					setSelection(focused - spaceBeforeCount);
				}
			} else {
				setted = false;
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}
}
