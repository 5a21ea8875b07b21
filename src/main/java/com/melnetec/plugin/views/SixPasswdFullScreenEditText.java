/*
 * Limits the text to six characters, masks it, and calls the listener after every change; the
 * listener is optional and may be set at any time.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位支付密码输入框：最多六位，显示为圆点，每次输入变化通知 OnPasswdInputListener
 */
public class SixPasswdFullScreenEditText extends EditText {

	private OnPasswdInputListener mListener;

	public SixPasswdFullScreenEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Replaces any filters set from XML, such as a maxLength.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Fires for deletions and for setInputText as well.
				if (mListener != null) {
					mListener.onTextChange();
				}
			}
		});
	}

	/** 输入类型变化（屏蔽软键盘）后仍显示为圆点 */
	@Override
	public void setInputType(int type) {
		super.setInputType(type);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public String getInputText() {
		return getText().toString();
	}

	public void setInputText(String text) {
		setText(text);
		// Filters also apply to setText, so setInputText("1234567") keeps "123456", and the cursor
		// then goes to the real length, 6.
		setSelection(length());
	}

	public void setOnPasswdInputListener(OnPasswdInputListener listener) {
		mListener = listener;
	}
}
