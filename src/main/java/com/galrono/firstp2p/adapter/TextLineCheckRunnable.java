package com.galrono.firstp2p.adapter;

import android.text.Layout;
import android.view.View;

import com.galrono.firstp2p.vo.PushMessageVo;

/**
 * Runs after layout: shows the arrow when the message content is cut short by its line limit.
 */
class TextLineCheckRunnable implements Runnable {
	final PushMessageAdapter adapter;
	final PushMessageAdapter.PushMessageViewHolder holder;
	final PushMessageVo message;

	TextLineCheckRunnable(PushMessageAdapter adapter, PushMessageAdapter.PushMessageViewHolder holder, PushMessageVo message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void run() {
		Layout layout = holder.content.getLayout();
		if (layout != null && layout.getLineCount() > 0
				&& layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}
	}
}
