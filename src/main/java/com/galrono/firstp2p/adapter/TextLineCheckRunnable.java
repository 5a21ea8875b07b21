package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.text.Layout;
import android.view.View;

import com.galrono.firstp2p.activity.PushMessageDetailActivity;
import com.galrono.firstp2p.vo.PushMessageVo;

/**
 * Runs after layout: when the message content is cut short by its line limit, shows the arrow and
 * lets a tap on the content row open the whole message in the detail screen.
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
		// Only the last line's ellipsis count is checked, since a text cut by the line limit ends
		// in an ellipsis there. Before layout getLayout is null and the text counts as uncut.
		boolean cut = layout != null && layout.getLineCount() > 0
				&& layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
		if (cut) {
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}
		// The row may be recycled from a cut message, so it is set on every run.
		View row = (View) holder.content.getParent();
		row.setOnClickListener(!cut ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.activity.startActivity(new Intent(adapter.activity, PushMessageDetailActivity.class)
						.putExtra("message", message));
			}
		});
		// setOnClickListener makes a view clickable even with a null listener, so clickability is
		// set here to follow the cut state.
		row.setClickable(cut);
	}
}
