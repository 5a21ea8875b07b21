/*
 * A LinearLayout with no added behaviour; its two constructors let it be created in code or
 * inflated from XML with attributes.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 邀请页底部的内容区（记录标签与列表），由DragLinearLayout拖动显示；本身是普通的纵向布局。
 */
public class InviteNewLinearLayout extends LinearLayout {

	public InviteNewLinearLayout(Context context) {
		super(context);
	}

	public InviteNewLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
