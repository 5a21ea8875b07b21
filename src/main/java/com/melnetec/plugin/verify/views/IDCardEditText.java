/*
 * Edit field that splits the typed digits into groups of 6, 8 and the rest, joined by spaces, and
 * keeps the cursor after the new input. Every text change runs through onTextChanged. When it
 * reformats, it calls setText, which re-enters onTextChanged, and the setted flag makes that inner
 * call skip the work and reset itself. getData strips the spaces back out.
 */
package com.melnetec.plugin.verify.views;

import com.galrono.firstp2p.view.ClearableEditText;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**用于编辑身份证号，按6位、8位分组插入空格显示
 */
public class IDCardEditText extends ClearableEditText {
	private boolean setted;//判断是不是自己加的空格引起改变数据
	private int focus;// 得到光标位置
	public int changeStart;//发生改变的起始位置

	
	public IDCardEditText(Context context) {
		super(context, null);
	}

	public IDCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IDCardEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 返回输入的数据，判断去掉空格
	 */
	public String getData() {
		return this.getText().toString().replaceAll(" ", "");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		String str = getText().toString();
		// Right gravity is kept only while there is text. Once the field is empty it switches to
		// left, and after that this branch no longer runs.
		if (getGravity() == Gravity.RIGHT) {
			if (str != null && str.length() > 0) {
				this.setGravity(Gravity.RIGHT);
			} else {
				this.setGravity(Gravity.LEFT);
			}
		}
		if (!setted) {// 如果之前改变是自己完成，不发生事件
			changeStart = start;
			// 光标位于新输入内容之后
			focus = start + count;
			if (str.length() > 0) {
				int spaceCount = 0;
				// spaceCount counts the spaces before the cursor in the old text, so the cursor
				// can later be shifted by the change in that count.
				if (focus <= str.length()) {
					String beforeStr = str.substring(0, focus);
					spaceCount = beforeStr.length()
							- beforeStr.replaceAll(" ", "").length();
				}
				//得到去掉空格的字符串
				String noSpaceStr = str.replaceAll(" ", "");
				// Once 18 or more digits are present, the text is left as typed and is not
				// regrouped.
				if (noSpaceStr.length()==18||noSpaceStr.length()>18) {
					return;
				}
				// 显示新的字符串
				int sub = 0;
				int space = 6;
				StringBuffer sbString = new StringBuffer();
				// Trace for "110105199001011": the first pass adds "110105 ", the second adds
				// "19900101 ", then 14+4 is not below 15, so "1" is appended as the rest.
				while (sub + space < noSpaceStr.length()) {
					if (sub == 0) {
						sbString.append(noSpaceStr.substring(sub, sub + 6));
						sub += 6;
						space = 8;
					} else if (sub == 6) {
						sbString.append(noSpaceStr.substring(sub, sub + 8));
						sub += 8;
						space = 4;
					} else {
						sbString.append(noSpaceStr.substring(sub, sub + 4));
					}
					sbString.append(" ");
				}
				// 显示剩余的部分
				sbString.append(noSpaceStr.substring(sub));
				String result = sbString.toString();
				if (!result.equals(str)) {
					setted = true;
					setText(result);
					// 新字符串中光标前的空格数
					int newSpaceCount;
					if (focus <= result.length()) {
						String beforeStr = result.substring(0, focus);
						newSpaceCount = beforeStr.length()
								- beforeStr.replaceAll(" ", "").length();
					} else {
						newSpaceCount = result.length()
								- result.replaceAll(" ", "").length();
					}
					// 设置光标位置
					setSelection(newSpaceCount + focus - spaceCount);

				}
			}
		} else {
			setted = false;
		}
	}
}
