/*
 * Shows push messages as rows of title, time and content, reusing row views through a holder in
 * the tag. On each bind the arrow icon is reset to invisible, and then a TextLineCheckRunnable is
 * posted to the content view with the adapter, holder and message.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.PushMessageVo;

import java.util.ArrayList;

public class PushMessageAdapter extends BaseAdapter {

	ArrayList<PushMessageVo> messages;
	BaseActivity activity;

	public PushMessageAdapter(BaseActivity activity,
							  ArrayList<PushMessageVo> messages) {
		this.messages = messages;
		this.activity = activity;
	}

	/**
	 * Replaces the whole list, keeping it as the same object, and calls notifyDataSetChanged so
	 * the list view rebinds its rows.
	 */
	public void setMessages(ArrayList<PushMessageVo> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PushMessageVo message = messages.get(position);
		PushMessageViewHolder holder;

		// Row views are looked up once, when the row is inflated with the activity.
		if (convertView == null) {
			holder = new PushMessageViewHolder();
			convertView = View.inflate(activity, R.layout.push_message_item,
					null);

			holder.time = (TextView) convertView
					.findViewById(R.id.push_message_item_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.push_message_item_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.push_message_item_content);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_right);

			convertView.setTag(holder);

		} else {

			holder = (PushMessageViewHolder) convertView.getTag();

		}

		holder.title.setText(message.getTitle());
		holder.time.setText(message.getTime());
		holder.content.setText(message.getContent());
		holder.arrowIcon.setVisibility(View.INVISIBLE);
		// post queues the runnable on the UI thread, so it runs after this getView returns and not
		// during it. Because the arrow was hidden just above, it starts from the hidden state on
		// every bind.
		holder.content.post(new TextLineCheckRunnable(this, holder, message));

		return convertView;
	}

	public class PushMessageViewHolder {
		TextView title;
		TextView content;
		TextView time;
		ImageView arrowIcon;
	}
}
