/*
 * Each time a message arrives, it looks up three views by resource name, computes a vertical
 * offset from their heights, and smooth-scrolls mScrollView to it. The message content is ignored,
 * so any message triggers the scroll.
 */
package com.melnetec.plugin.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melnetec.plugin.utils.ResourceUtils;

/**
 * Scrolls so the bottom of the content sits just above the footer, with a 5px margin.
 */
class PayScrollHandler extends Handler {
	final PayActivity activity;

	PayScrollHandler(PayActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		View footer_layout = this.activity
				.findViewById(ResourceUtils.getViewId(
						this.activity.mContext,
						"footer"));
		// The 5 px added to the footer height is the gap left between the content and the footer.
		int footer_height = footer_layout.getHeight() + 5;

		View header_layout = this.activity
				.findViewById(ResourceUtils.getViewId(
						this.activity.mContext,
						"scroll_layout"));
		// The inner layout's measured height stands for the full content height, while the other
		// two views use their laid-out heights.
		int header_height = header_layout.getMeasuredHeight();

		View scrollView = this.activity
				.findViewById(ResourceUtils.getViewId(
						this.activity.mContext,
						"scroll_view"));
		int scrollView_height = scrollView.getHeight();

		// For example, content 1200, viewport 800 and footer 95 give 1200-800-100=300.
		int num = (header_height - scrollView_height) - footer_height;
		// The offset can be negative when the content is shorter than the viewport plus the
		// footer.
		this.activity.mScrollView.smoothScrollTo(0, num);
	}
}
