/*
 * Title bar view that inflates its own layout into itself and keeps the title text, back arrow and
 * close button found by name. Pages set the text, show or hide the two buttons and attach click
 * handlers to them.
 */
package com.ixtefen.plugin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.plugin.utils.ResourceUtils;

/**
 * 钱包页面的标题栏：返回按钮、标题、关闭按钮
 */
public class UcfTitleView extends RelativeLayout {

	/** 返回按钮的点击 */
	public interface LeftClickListener {
		void onClick();
	}

	private final TextView mText;
	private final View mLeftBtn;
	private final View mCloseBtn;

	public UcfTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot true this view becomes the parent, so the lookups below search the
		// children just inflated.
		LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "qb_title_view"), this, true);
		mText = (TextView) findViewById(ResourceUtils.getViewId(context, "title_text"));
		mLeftBtn = findViewById(ResourceUtils.getViewId(context, "arrow"));
		mCloseBtn = findViewById(ResourceUtils.getViewId(context, "close"));
	}

	public void setTitle(String text) {
		mText.setText(text);
	}

	public void setLeftButtonVisible(boolean visible) {
		// GONE also frees the button's space in the layout, unlike INVISIBLE.
		mLeftBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Same as setLeftButtonVisible under another name.
	 */
	public void setLeftClickVisiable(boolean visible) {
		setLeftButtonVisible(visible);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		mLeftBtn.setOnClickListener(listener);
	}

	/**
	 * Wraps the plain listener in a view listener; a view keeps one click listener, so a later
	 * call to either overload replaces it.
	 */
	public void setLeftClickListener(final LeftClickListener listener) {
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}

	public void setCloseClickListener(View.OnClickListener listener) {
		mCloseBtn.setOnClickListener(listener);
	}

	public void setCloseClickVisiable(boolean visible) {
		mCloseBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 显示关闭按钮并设置其点击 */
	public void setCloseButton(View.OnClickListener listener) {
		// The listener is attached before the button is shown, so it never appears without its
		// handler.
		setCloseClickListener(listener);
		setCloseClickVisiable(true);
	}
}
