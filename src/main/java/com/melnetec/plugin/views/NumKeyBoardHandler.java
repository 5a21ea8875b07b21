/*
 * Applies queued keypad messages to one EditText on the thread of its Looper. APPEND adds the
 * bundled character while the text is under a length cap, DELETE drops the last character, and
 * DELETE_ALL clears the field.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

/**
 * 输入键盘消息处理
 */
public class NumKeyBoardHandler extends Handler
{

	/**
	 * Holds the need_X flag passed by the keyboard, and it selects the length cap.
	 */
	private boolean isIdNum = true;

	private Context ctx;

	/**
	 * 追加字符
	 */
	public static final int APPEND = 0x0;

	/**
	 * 删除最后一个字符
	 */
	public static final int DELETE = 0x1;

	/**
	 * 删除全部字符
	 */
	public static final int DELETE_ALL = 0x2;

	private EditText mEt;

	public NumKeyBoardHandler(EditText et, Context context, boolean need_X)
	{
		this.mEt = et;
		this.ctx = context;
		this.isIdNum = need_X;
	}

	@Override
	public void handleMessage(Message msg)
	{
		final int what = msg.what;

		switch (msg.what)
		{
		case APPEND:
			// When isIdNum is false, a character is added only while the field holds fewer than 6
			// characters; when true, the cap is 23.
			if ((!isIdNum && mEt.length() < 6) || (isIdNum && mEt.length() < 23))
			{
				Bundle b = msg.getData();
				char c = b.getChar("char");
				mEt.getText().append(c);
			}
			break;
		case DELETE:
			// An empty field is left untouched, so delete never runs on an empty range.
			if (mEt.length() != 0)
				this.mEt.getText().delete(mEt.length() - 1, mEt.length());
			break;
		case DELETE_ALL:
			if (mEt.length() != 0)
				this.mEt.getText().delete(0, mEt.length());
			break;
		default:
			break;
		}
	}
}
