/*
 * A TextView that shortens its own text at word boundaries and appends "..." when the text exceeds
 * maxLines (default 3). onTextChanged stores the full text and marks it dirty. The next onDraw
 * lays it out with StaticLayout at the current content width, trims it and sets the result.
 * updatingText is raised during that set so that fullText is not replaced by the shortened copy.
 * Listeners hear only changes of the ellipsized flag.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 当文字过多时显示省略号
 */
public class EllipsizingTextView extends TextView {
	public interface EllipsizeListener {
		void onEllipsizeChanged(boolean ellipsized);
	}

	private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
	private boolean ellipsized;
	private int maxLines;
	private boolean maxLinesSet;
	private String fullText;
	private boolean needsEllipsize;
	private boolean updatingText;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// If the superclass constructor applied maxLines through the override, that value is kept;
		// otherwise 3.
		if (!maxLinesSet) {
			maxLines = 3;
		}
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!maxLinesSet) {
			maxLines = 3;
		}
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		maxLinesSet = true;
		needsEllipsize = true;
	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		lineSpacingExtra = add;
		lineSpacingMultiplier = mult;
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
								 int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!updatingText) {
			fullText = text.toString();
			needsEllipsize = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (needsEllipsize) {
			// The platform's own ellipsizing is cleared before each pass so it does not add a
			// second truncation.
			super.setEllipsize(null);
			ellipsizeText();
		}
		super.onDraw(canvas);
	}

	// 自行截断文本并在末尾添加省略号
	private void ellipsizeText() {
		final int maxLine = getMaxLines();
		String text = fullText;
		boolean ellipsized = false;
		// -1 skips truncation and the full text is shown.
		if (maxLine != -1) {
			Layout layout = buildLayout(text);
			int lineCount = layout.getLineCount();
			if (lineCount > maxLine) {
				// Keeps the text up to the end of the last allowed line, e.g. line index 2 when
				// maxLines is 3.
				String workingText = fullText.substring(0,
						layout.getLineEnd(maxLine - 1)).trim();
				// Removes trailing words until text plus "..." fits; text without spaces stops the
				// loop and is kept as cut at the line end.
				while (buildLayout(workingText + "...").getLineCount() > maxLine) {
					int lastSpace = workingText.lastIndexOf(' ');
					if (lastSpace == -1) {
						break;
					}
					workingText = workingText.substring(0, lastSpace);
				}

				text = workingText + "...";
				ellipsized = true;
			}
		}
		// Only calls setText when the result differs, avoiding a layout pass on every draw.
		if (!text.equals(getText())) {
			updatingText = true;
			try {
				setText(text);
			} finally {
				updatingText = false;
			}
		}
		needsEllipsize = false;
		if (ellipsized != this.ellipsized) {
			this.ellipsized = ellipsized;
			for (EllipsizeListener listener : listeners) {
				listener.onEllipsizeChanged(ellipsized);
			}
		}
	}

	private Layout buildLayout(String text) {
		// Measures against the view width minus horizontal padding, with the same line spacing the
		// TextView uses.
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
				- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
				lineSpacingMultiplier, lineSpacingExtra, false);
	}

	// 省略由本类自行处理，忽略外部设置
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
	}
}
