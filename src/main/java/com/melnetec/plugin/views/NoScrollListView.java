/*
 * ListView that measures itself tall enough to show every row, so an enclosing scroll container
 * does all the scrolling.
 */
package com.melnetec.plugin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 按全部条目的高度测量，不在自身内部滚动
 */
public class NoScrollListView extends ListView {


	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		}


	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With AT_MOST and a very large size, ListView measures the height of all its rows instead
		// of clipping them to a viewport.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
			Integer.MAX_VALUE >> 2,
			View.MeasureSpec.AT_MOST);
			/**
			 * Integer.MAX_VALUE >> 2 可以换成其他高度值
			 */
		super.onMeasure(widthMeasureSpec, expandSpec);
		}
		}
