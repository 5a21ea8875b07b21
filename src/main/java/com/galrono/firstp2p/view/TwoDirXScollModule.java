/*
 * A pull strip that wraps the xlistview_header layout in a LinearLayout starting at zero height;
 * callers grow and shrink it with setVisiableHeight. setModuleType picks the arrow, the hint and
 * the gravity: pull down for the previous month's repayments as a header, or pull up for the next
 * month's as a footer. setState redraws the hint only when moving into state 0; other values are
 * just recorded.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;

public class TwoDirXScollModule extends LinearLayout {

	private LinearLayout headerLayout;
	private RelativeLayout headContent;
	private ImageView arrowView;
	TextView iconView;
	private TextView hintView;
	/**
	 * Starts at 0, so calling setState(0) first changes nothing.
	 */
	private int state = 0;
	private String pullMsg = "下拉即可刷新";

	public TwoDirXScollModule(Context context) {
		super(context);
		initView(context);
	}

	public TwoDirXScollModule(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Zero height keeps the header hidden until a drag sets a height.
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		headContent = (RelativeLayout) headerLayout
				.findViewById(R.id.xlistview_header_content);
		addView(headerLayout, layoutParams);
		setGravity(Gravity.BOTTOM);

		// These lookups search the header just added as a child.
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		iconView = (TextView) findViewById(R.id.xlistview_header_img_icon);
		iconView.setVisibility(View.GONE);

	}

	public void setModuleType(ModuleType moduleType) {
		if (moduleType == ModuleType.HEADER) {
			arrowView.setImageResource(R.drawable.xlistview_arrow);
			pullMsg = "下拉查看上个月回款";
			hintView.setText(pullMsg);
			headerLayout.setGravity(Gravity.BOTTOM);
		} else if (moduleType == ModuleType.FOOTER) {
			arrowView.setImageResource(R.drawable.xlistview_arrow_foot);
			pullMsg = "上拉查看下个月回款";
			hintView.setText(pullMsg);
			headerLayout.setGravity(Gravity.TOP);
		}
	}

	/**
	 * Repeating the current state returns at once; any state other than 0 is only stored.
	 */
	public void setState(int state) {
		if (state == this.state) {
			return;
		}

		switch (state) {
		case 0:
			if (this.state == 1)
				;
			if (this.state == 2)
				;
			hintView.setText(pullMsg);
			break;
		}

		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// A negative height is clamped, so -20 becomes 0 and the strip fully hides.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// initView always adds the header with layout params, so this returns the requested height
		// rather than the measured one.
		if (headerLayout.getLayoutParams() != null) {
			return headerLayout.getLayoutParams().height;
		} else {
			return headerLayout.getHeight();
		}
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		return lp.bottomMargin;
	}

	public void setBottomMargin(int height) {
		// A negative margin is ignored and the old margin kept, unlike setVisiableHeight, which
		// clamps to 0.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.bottomMargin = height;
		headerLayout.setLayoutParams(lp);
	};

	public View getHeadViewContent() {
		return headContent;
	}

	public View getContainer() {
		return headerLayout;
	}

	public void setPullMsg(String msg) {
		// Only stores the text; it appears on the next change to state 0, and a later
		// setModuleType overwrites it.
		pullMsg = msg;
	}

	public enum ModuleType {
		HEADER, FOOTER;
	}

}
