/*
 * EditText variant that consumes editor actions and calls showClearDrawable or hideClearDrawable
 * as focus and text change. A tap on the right-hand drawable clears the text, and every text
 * change is forwarded to an optional listener. initView records the starting padding for
 * hideClearDrawable, then wires the editor, focus, touch and text listeners.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 文字监听EditText
 */

public class ClearableEditText extends MelnetecEditText
{
	Context context;
	private int savedPaddingLeft;
	private int savedPaddingRight;
	private int savedPaddingTop;
	private int savedPaddingBottom;
	public String text = "";

	public ClearableEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}



	private void initView(Context context)
	{
		this.context = context;
		// The padding is read once, at construction, so hideClearDrawable always restores these
		// construction-time values.
		this.savedPaddingTop = this.getPaddingTop();
		this.savedPaddingBottom = this.getPaddingBottom();
		this.savedPaddingLeft = this.getPaddingLeft();
		this.savedPaddingRight = this.getPaddingRight();

		// Return true from onEditorAction, consuming the action, so that the
		// default
		// action is *not* taken (closing the keyboard).
		this.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				return true;
			}
		});
		this.setCompoundDrawablePadding(20);
		this.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus)
			{
				ClearableEditText et = (ClearableEditText) v;

				// Gaining focus with text present shows the control; gaining focus on empty text,
				// or losing focus, hides it.
				if (hasFocus)
				{
					if (et.getText().length() != 0)
					{
						et.showClearDrawable();
					}
					else
					{
						et.hideClearDrawable();
					}
				}
				else
				{
					et.hideClearDrawable();
				}
			}
		});
		this.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				ClearableEditText et = (ClearableEditText) v;

				// Index 2 is the right drawable, since the array runs left, top, right, bottom.
				// With none set, every touch falls through to normal handling.
				if (et.getCompoundDrawables()[2] != null)
				{
					// The hit zone is the drawable's intrinsic width just inside the right
					// padding. For example, with a width of 300, padding of 10 and a 40 px icon,
					// any x above 250 clears the text on release.
					if ((event.getAction() == MotionEvent.ACTION_UP) &&
							(event.getX() > et.getWidth() - 
									et.getPaddingRight() - 
									et.getCompoundDrawables()[2].getIntrinsicWidth()))
					{
						et.setText("");
						et.updateClearDrawable();
					}

					// Returning true for a down event in that zone keeps the field's own touch
					// handling from receiving it.
					if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
							(event.getX() > et.getWidth() - 
									et.getPaddingRight() - 
									et.getCompoundDrawables()[2].getIntrinsicWidth()))
						return true;
				}
				return false;
			}
		});
		this.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				// The clear control is refreshed only while the field has focus, which matches the
				// focus listener that hides it on blur. The outside listener fires regardless of
				// focus.
				if (ClearableEditText.this.hasFocus())
					ClearableEditText.this.updateClearDrawable();
				if (ClearableEditText.this.textChangedListener != null) {
					ClearableEditText.this.textChangedListener
							.onTextChanged();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}
		});
	}

	/**
	 * Only redraws the field; the resource id is not used.
	 */
	public void setLogoDrawable(final int resid) {
		this.invalidate();
	
	}

	public void updateClearDrawable()
	{
		if (getText().toString().equals("")) {
			hideClearDrawable();
			return;
		}
		showClearDrawable();
	}

	public void showClearDrawable()
	{
	}

	public void hideClearDrawable()
	{
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, // 清除按钮
				getCompoundDrawables()[3]);
		setPadding(this.savedPaddingLeft, this.savedPaddingTop,
				this.savedPaddingRight, this.savedPaddingBottom);
	}

	public void setOnTextChangedListener(TextChangedListener listener)
	{
		this.textChangedListener = listener;
	}

	TextChangedListener textChangedListener;

	public static abstract interface TextChangedListener
	{
		public abstract void onTextChanged();
	}
}
