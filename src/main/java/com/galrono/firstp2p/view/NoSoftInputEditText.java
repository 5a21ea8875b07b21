/*
 * EditText that does not open the system soft keyboard when it gains focus; each of its three
 * constructors calls initView, which also installs click and long-click listeners built with this
 * view.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不弹出系统软键盘的输入框（配合自定义键盘使用），点击或长按时显示光标
 */
public class NoSoftInputEditText extends EditText {

	public NoSoftInputEditText(Context context) {
		super(context);
		initView();
	}

	public NoSoftInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NoSoftInputEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setShowSoftInputOnFocus(false);
		setOnClickListener(new NoSoftInputClickListener(this));
		setOnLongClickListener(new NoSoftInputLongClickListener(this));
	}
}
