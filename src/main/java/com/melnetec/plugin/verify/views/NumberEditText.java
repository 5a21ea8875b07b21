/*
 * Regroups the field's digits into blocks of four separated by single spaces on every text change,
 * then restores the cursor near where the user typed. getData returns the text with all spaces
 * removed. The setted flag pairs onTextChanged with its own setText call, so text the rewrite
 * produced is not rewritten again.
 */
package com.melnetec.plugin.verify.views;

import com.galrono.firstp2p.view.ClearableEditText;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 输入时每4位数字插入一个空格
 * 
 */
public class NumberEditText extends ClearableEditText {

	private boolean setted;
	public int changeStart;
	private int focus;

	public NumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NumberEditText(Context context) {
		super(context, null);

	}

	public NumberEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public String getData() {
		return getText().toString().replaceAll(" ", "");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		super.onTextChanged(s, start, before, count);
		String content = getText().toString();

		// 改变重心，左对齐
		if (getGravity() == Gravity.RIGHT) {
			if (content != null && content.length() > 0) {
				setGravity(Gravity.RIGHT);
			} else {
				setGravity(Gravity.LEFT);
			}
		}

		// setText below re-enters onTextChanged before returning, and the setted flag makes that
		// nested call only clear the flag.
		if (!setted) {
			changeStart = start;
			focus = start + count;

			if (content.length() > 0) {
				int space = 0;
				if ((focus) <= content.length()) {
					String a = content.substring(0, focus);
					String b = a.replaceAll(" ", "");
					space = a.length() - b.length();
				}
				String c = content.replaceAll(" ", "");
				int i = 0;
				StringBuffer sb = new StringBuffer();
				// The i + 4 < length test keeps a trailing space off, so "12345" becomes "1234 5"
				// and "12345678" becomes "1234 5678".
				for (; i + 4 < c.length(); i += 4) {
					sb.append(c.substring(i, i + 4));
					sb.append(" ");
				}

				sb.append(c.substring(i));
				String ret = sb.toString();
				if (!ret.equals(content)) {
					setted = true;
					setText(ret);
					int empty = 0;
					if (focus <= ret.length()) {
						String a = ret.substring(0, focus);
						String b = a.replaceAll(" ", "");
						empty = a.length() - b.length();
					} else {
						String c1 = ret.replaceAll(" ", "");
						empty = ret.length() - c1.length();
					}

					// Typing '5' into "1234" gives focus 5, space 0 and empty 1, so the cursor
					// lands at 6, after "1234 5".
					setSelection(empty + focus - space);
				}
			}
		} else {
			setted = false;
		}

	}

}
