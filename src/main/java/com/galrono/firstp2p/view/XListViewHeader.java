/*
 * Builds the pull-to-refresh header as a vertical layout whose container height is set from
 * outside through setVisiableHeight. A fixed 60 dp content row is pinned to the container's
 * bottom, so the row is revealed from its lower edge as the header grows. setState switches the
 * arrow, spinner and hint among the three states, and turns the arrow only on moves into state 1
 * or from state 1 back to 0. setHeadType picks the background, the text colour and the arrow
 * image.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;

/**
 * 下拉刷新头部：可见高度由下拉距离决定，内容（箭头、进度、提示）贴底显示。
 * 状态 0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class XListViewHeader extends LinearLayout {

	public enum HeadType {
		NORMAL, RED, BLUE
	}

	private LinearLayout container;
	RelativeLayout headerContent;
	View placeholder;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	/**
	 * Starts at 0, so a first setState(0) returns early.
	 */
	private int state = 0;
	/**
	 * Built once and reused; fillAfter keeps the arrow turned after rotateUp until rotateDown runs
	 * or the animation is cleared.
	 */
	private final Animation rotateUp;
	private final Animation rotateDown;

	public XListViewHeader(Context context) {
		this(context, null);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		rotateUp = createRotate(0f, -180f);
		rotateDown = createRotate(-180f, 0f);
		initView(context);
	}

	/**
	 * Turns about the view's centre over 180 ms.
	 */
	private static Animation createRotate(float from, float to) {
		Animation anim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(180);
		anim.setFillAfter(true);
		return anim;
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private void initView(Context context) {
		// 初始高度为0，下拉时由setVisiableHeight撑开
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// Height 0 hides the header until setVisiableHeight opens it; with the bottom gravity set
		// above, the content row shows from its bottom edge first.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		headerContent = new RelativeLayout(context);
		headerContent.setId(R.id.xlistview_header_content);
		container.addView(headerContent, new LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));

		hintView = new TextView(context);
		hintView.setId(R.id.xlistview_header_hint_textview);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		hintView.setText("下拉刷新");
		RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		headerContent.addView(hintView, hintLp);

		arrowView = new ImageView(context);
		arrowView.setId(R.id.xlistview_header_arrow);
		RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(dp(16), dp(16));
		arrowLp.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowLp.addRule(RelativeLayout.LEFT_OF, R.id.xlistview_header_hint_textview);
		arrowLp.rightMargin = dp(8);
		headerContent.addView(arrowView, arrowLp);

		progressBar = new ProgressBar(context);
		progressBar.setId(R.id.xlistview_header_progressbar);
		progressBar.setVisibility(View.INVISIBLE);
		// Copies the arrow's rules, so the spinner sits in the arrow's place left of the hint, and
		// setState shows only one of the two.
		headerContent.addView(progressBar, new RelativeLayout.LayoutParams(arrowLp));

		placeholder = new View(context);
		addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setHeadType(HeadType.NORMAL);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	public void setHeadType(HeadType type) {
		int textColor;
		if (type == HeadType.RED) {
			setBackgroundColor(getResources().getColor(R.color.ui_320_red));
			textColor = getResources().getColor(R.color.white);
			arrowView.setImageResource(R.drawable.xlistview_arrow_white);
		} else if (type == HeadType.BLUE) {
			setBackgroundColor(getResources().getColor(R.color.stock_color_blue));
			textColor = getResources().getColor(R.color.white);
			arrowView.setImageResource(R.drawable.xlistview_arrow_white);
		} else {
			setBackgroundColor(getResources().getColor(R.color.transparent));
			textColor = getResources().getColor(R.color.hint_text_color);
			arrowView.setImageResource(R.drawable.xlistview_arrow);
		}
		hintView.setTextColor(textColor);
	}

	public void setState(int state) {
		// Same-state calls return, so repeated calls during a drag do not restart the arrow
		// animation.
		if (state == this.state) {
			return;
		}
		if (state == 2) {
			// Clearing drops the kept rotation before the arrow is hidden.
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText("正在加载...");
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			if (state == 1) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUp);
				hintView.setText("松开刷新数据");
			} else {
				// 从“松开刷新”回到下拉时箭头转回，刷新结束时直接复位
				if (this.state == 1) {
					arrowView.startAnimation(rotateDown);
				} else {
					arrowView.clearAnimation();
				}
				hintView.setText("下拉刷新");
			}
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights become 0, so callers may pass the current height plus a negative delta.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Reads the layout params, so it returns the last value set even before a layout pass.
		return container.getLayoutParams().height;
	}

	public View getHeadViewContent() {
		return headerContent;
	}
}
