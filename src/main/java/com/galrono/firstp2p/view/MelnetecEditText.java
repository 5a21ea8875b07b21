/*
 * An EditText that records its text color when built and puts that color back through
 * restoreTextColor, which handleTextChanged also calls; an editor-action listener and a text
 * watcher are attached during construction.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MelnetecEditText extends EditText {

	int originalTextColor;
	
	public MelnetecEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MelnetecEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.setOnEditorActionListener(new EditorActionListener(this));
		// Read after the super constructor has applied the XML attributes, so the styled color is
		// captured and any later setTextColor is undone on restore.
		originalTextColor = this.getCurrentTextColor();
		this.addTextChangedListener(new MelnetecTextWatcher(this));
	}
	
	public void restoreTextColor() {
		this.setTextColor(originalTextColor);
	}

	void handleTextChanged() {
		restoreTextColor();
	}
}
