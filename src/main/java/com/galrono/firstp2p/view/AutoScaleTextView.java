package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * 可根据控件宽度自动缩小文字，单行不换行
 */
public class AutoScaleTextView extends TextView {

	/** The maximum text size to use. */
	private float maxTextSize = getTextSize();
	/** The minimum text size to use. */
	private float minTextSize;
	private boolean autoSizing; // 标记自动调节
	private Paint textPaint = new Paint();

	public AutoScaleTextView(Context context) {
		this(context, null);
		this.setMaxLines(1);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
		this.setMaxLines(1);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setMaxLines(1);
		if (isInEditMode()) {
			minTextSize = 8 * context.getResources().getDisplayMetrics().density;
		} else {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.AutoScaleTextView, defStyle, 0);
			minTextSize = a.getDimensionPixelSize(R.styleable.AutoScaleTextView_minTextSize, CommonUtil.dpToPx(getContext(), 8.0F));
			a.recycle();
		}
	}

	/**
	 * 设置最小字体
	 * 
	 * @param minTextSize
	 */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
	}


	/**
	 * An explicit size becomes the new upper bound, and fitting is run again from that size.
	 */
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		autoSizing = false;
		this.maxTextSize = getTextSize();
		resizeText(getText().toString(), getWidth());
	}

	/**
	 * Resize the text size to contain the text to the desired boundary(width).
	 * 
	 * @param textToSet
	 *            The text string that contains to the desired boundary.
	 * @param boundWidth
	 *            The max width of text.
	 */
	private void resizeText(String textToSet, int boundWidth) {
		if (boundWidth <= 0 || textToSet == null || textToSet.length() == 0) {
			return;
		}
		int textWidth = boundWidth - getPaddingLeft() - getPaddingRight();
		textPaint.set(getPaint());
		float textSize = maxTextSize;
		// The text shrinks by a factor of 1.1 until it fits the width or comes within 0.5px of the
		// minimum, so the final size may still be wider than the space.
		while ((textSize - minTextSize) > 0.5f) {
			textPaint.setTextSize(textSize);
			if (textPaint.measureText(textToSet) >= textWidth) {
				textSize /= 1.1f;
			} else {
				break;
			}
		}
		autoSizing = true;
		// super is called so the fitted size does not reset maxTextSize through the override.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	public void setTextAndResize(String text){
		autoSizing = false;
		setText(text);
		
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		resizeText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			// No need to resize text size if width is not changed.
			if (!autoSizing) {
				resizeText(getText().toString(), w); // 以控件大小为准
			}
		}
	}

}
