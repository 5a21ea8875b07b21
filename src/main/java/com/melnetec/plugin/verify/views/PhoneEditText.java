/*
 * Regroups the digits as 3-4-4, with three in the first block and four in each later one, and
 * restores the cursor after the rewrite. getData strips every space. An IndexOutOfBoundsException
 * raised while regrouping or placing the cursor is caught and printed, and the text is left as it
 * stood.
 */
package com.melnetec.plugin.verify.views;

import com.galrono.firstp2p.view.ClearableEditText;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 手机号，按前3位、之后每4位插入空格显示
 * 
 */
public class PhoneEditText extends ClearableEditText {

	private boolean setted;
	public int changeStart;
	private int focus;

	public PhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoneEditText(Context context) {
		super(context, null);
	}

	public PhoneEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getData() {
		return getText().toString().replaceAll(" ", "");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		super.onTextChanged(s, start, before, count);
		try {
			String content = getText().toString();

			// 改变重心，左对齐
			if (getGravity() == Gravity.RIGHT) {
				if (content != null && content.length() > 0) {
					setGravity(Gravity.RIGHT);
				} else {
					setGravity(Gravity.LEFT);
				}
			}

			// The setted flag skips the pass that setText below triggers, so only edits made by
			// the user are regrouped.
			if (!setted) {
				changeStart = start;
				focus = start + count;

				if (content.length() > 0) {
					int space = 0;
					// 输入空格白光标的长度
					if ((focus) <= content.length()) {
						String a = content.substring(0, focus);
						String b = a.replaceAll(" ", "");
						space = a.length() - b.length();
					}
					// 去所有空格，重新编辑
					String c = content.replaceAll(" ", "");
					// 使用StringBuffer加空格
					int i = 0;
					StringBuffer sb = new StringBuffer();
					// "12345678901" becomes "123 4567 8901". For i past the first block, i + 3 <
					// length means the same as i + 4 <= length, so the four-character substring
					// stays in range.
					for (; i + 3 < c.length();) {
						// 首次间隔3位
						if (i == 0) {
							sb.append(c.substring(i, i + 3));
							i += 3;
						} else {
							// 间隔4位
							sb.append(c.substring(i, i + 4));
							i += 4;
						}
						// appen空格
						sb.append(" ");
					}

					sb.append(c.substring(i));
					String ret = sb.toString();
					if (!ret.equals(content)) {
						setted = true;
						setText(ret);
						// 加数字后的光标长度
						int empty = 0;
						if (focus <= ret.length()) {
							String a = ret.substring(0, focus);
							String b = a.replaceAll(" ", "");
							empty = a.length() - b.length();
						} else {
							String c1 = ret.replaceAll(" ", "");
							empty = ret.length() - c1.length();
						}

						// space counts the spaces before the cursor in the old text and empty
						// counts them in the new text, so the difference moves the cursor past
						// spaces that were added or removed.
						setSelection(empty + focus - space);
					}
				}
			} else {
				setted = false;
			}
		} catch (IndexOutOfBoundsException ie) {
			ie.printStackTrace();
		}
	}

}
