/*
 * Supplies the twelve keys of a number pad to a grid. Each cell shows its key text, except the
 * delete cell, which hides the text and shows the delete view instead. Every cell gets the
 * unselected background each time it is bound.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;

/**
 * 证件号/卡号数字键盘：位置0-8为1-9，9为X，10为0，11为删除键。
 */
public class KeyboardAdapter extends BaseAdapter {

	/**
	 * One entry per cell; the last is empty because the delete cell shows its own view, and
	 * getItem returns it as an empty string.
	 */
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "" };
	private static final int DELETE_POSITION = 11;

	private final Context context;

	public KeyboardAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return KEYS.length;
	}

	@Override
	public Object getItem(int position) {
		return KEYS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.softkeyboard_item_menu, parent, false);
		}
		TextView keyText = (TextView) convertView.findViewById(R.id.item_text_softkeyboard);
		View deleteView = convertView.findViewById(R.id.keyboard_delete);
		keyText.setText(KEYS[position]);
		keyText.setVisibility(position == DELETE_POSITION ? View.GONE : View.VISIBLE);
		deleteView.setVisibility(position == DELETE_POSITION ? View.VISIBLE : View.GONE);
		// Reset on every bind, so a recycled cell always starts with the unselected colour,
		// whatever was set on it before.
		convertView.setBackgroundColor(context.getResources().getColor(R.color.keyboard_unselect));
		return convertView;
	}
}
