/*
 * Horizontally scrolling tab bar that follows a ViewPager. setViewPager clears the strip and, when
 * the pager has an adapter, registers a TabPageListener and asks the TabViewCreator for one view
 * per page. Scroll callbacks move the TabStrip indicator and scroll the bar toward the tab under
 * it, selection callbacks set each tab's selected state, and a TabClickListener on each tab
 * changes the pager's page. setCustomTabView and setDistributeEvenly take effect only if called
 * before setViewPager, because the tabs are built there.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * ViewPager的标签栏：每页一个标签视图（由TabViewCreator创建），指示条随翻页滑动，
 * 点击标签翻到对应页，选中的标签处于selected状态。
 */
public class SmartTabLayout extends HorizontalScrollView {

	public interface TabColorProvider {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	public interface TabViewCreator {
		View createTabView(ViewGroup container, int position, PagerAdapter adapter);
	}

	private final TabStrip tabStrip;
	private TabViewCreator tabViewCreator;
	private boolean distributeEvenly;
	ViewPager viewPager;

	public SmartTabLayout(Context context) {
		this(context, null);
	}

	public SmartTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The scroll bar is hidden; the bar is moved only by onPageScrolled.
		setHorizontalScrollBarEnabled(false);
		tabStrip = new TabStrip(context, attrs);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCustomTabView(TabViewCreator creator) {
		tabViewCreator = creator;
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setViewPager(ViewPager pager) {
		tabStrip.removeAllViews();
		viewPager = pager;
		// A null pager or one without an adapter leaves the strip empty and adds no listener.
		if (pager != null && pager.getAdapter() != null) {
			pager.addOnPageChangeListener(new TabPageListener(this));
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// tabViewCreator must be set before this runs; the strip is passed as container, but
			// the view is added here.
			View tabView = tabViewCreator.createTabView(tabStrip, i, adapter);
			if (distributeEvenly) {
				// Zero width with weight 1 makes all tabs share the strip's width equally.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				tabStrip.addView(tabView, lp);
			} else {
				tabStrip.addView(tabView);
			}
			tabView.setOnClickListener(new TabClickListener(this, i));
		}
		// Syncs selection and indicator with the pager's current page, since no page callback
		// reports the starting page.
		onTabSelected(viewPager.getCurrentItem());
		tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
	}

	void onTabSelected(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			tabStrip.getChildAt(i).setSelected(i == position);
		}
	}

	void onPageScrolled(int position, float positionOffset) {
		// Positions with no tab view are ignored, which also keeps getChildAt below from returning
		// null.
		if (position < 0 || position >= tabStrip.getChildCount()) {
			return;
		}
		tabStrip.onPageScrolled(position, positionOffset);
		// 让选中的标签尽量居中显示
		View selected = tabStrip.getChildAt(position);
		// x is the selected tab's center moved toward the next tab's center by the offset: centers
		// 50 and 150 at offset 0.4 give 90.
		float x = selected.getLeft() + selected.getWidth() / 2f;
		if (positionOffset > 0 && position + 1 < tabStrip.getChildCount()) {
			View next = tabStrip.getChildAt(position + 1);
			x += (next.getLeft() + next.getWidth() / 2f - x) * positionOffset;
		}
		// Subtracting half the bar's width puts x in the middle of the visible area;
		// HorizontalScrollView clamps the scroll to its content.
		scrollTo((int) (x - getWidth() / 2f), 0);
	}

	static class TabPageListener implements ViewPager.OnPageChangeListener {
		final SmartTabLayout layout;

		TabPageListener(SmartTabLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			layout.onPageScrolled(position, positionOffset);
		}

		@Override
		public void onPageSelected(int position) {
			layout.onTabSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling settles, indicator and bar snap to the current page with zero offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				layout.onPageScrolled(layout.viewPager.getCurrentItem(), 0f);
			}
		}
	}

	static class TabClickListener implements OnClickListener {
		final SmartTabLayout layout;
		final int position;

		TabClickListener(SmartTabLayout layout, int position) {
			this.layout = layout;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the page changes here; the selected state follows through onPageSelected.
			layout.viewPager.setCurrentItem(position);
		}
	}
}
