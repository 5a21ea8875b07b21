/*
 * Abstract base for views bound to a BaseActivity; the subclass's init() builds the content layout
 * lazily, and findView() searches it for one child view that it remembers.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;

public abstract class BaseView2 {

	public BaseActivity activity;
	public LinearLayout contentLayout;
	public View view;

	public BaseView2(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 构造时并未初始化，为null时先调用init()
	 * 
	 * @return 内容布局
	 */
	public LinearLayout getContentLayout() {
		if (contentLayout == null) {
			init();
		}
		return contentLayout;
	}

	public abstract void init();

	public void setContentLayout(LinearLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	/**
	 * 获得控件对象
	 * 
	 * @param resId
	 */
	public void findView(int resId) {
		// Goes through getContentLayout(), so the first lookup runs init(); each call overwrites
		// the view found by the previous one.
		view = getContentLayout().findViewById(resId);
	}

	/**
	 * 获得当前查找到的View对象
	 */
	public View getView2() {
		return view;
	}

}
