/*
 * Builds donation record rows in code rather than from a layout. Each row is a vertical container
 * with 15dp padding: a line holding name and amount sits above the time. A ViewHolder stored in
 * the row's tag keeps the three text views, so recycled rows are only refilled. A null list gives
 * no rows.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.DonationRecordVo;

import java.util.List;

/**
 * 捐赠记录列表：每行上方为项目名称和捐赠金额，下方为捐赠时间。
 */
public class DonationRecordAdapter extends BaseAdapter {

	private final Context context;
	private final List<DonationRecordVo> records;

	public DonationRecordAdapter(Context context, List<DonationRecordVo> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly but are only
		// asked for positions below this count.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// createItemView fills the holder's three fields as it builds the row, so the holder must
		// exist before the call and is tagged on the row afterwards.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createItemView(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DonationRecordVo record = records.get(position);
		holder.nameView.setText(record.getDeal_name());
		holder.moneyView.setText(record.getDeal_load_money() + "元");
		holder.timeView.setText(record.getCreate_time());
		return convertView;
	}

	private View createItemView(ViewHolder holder) {
		// 15dp converted to pixels for the screen density; at density 2.0 this is 30 pixels, and
		// the int cast drops any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(padding, padding, padding, padding);

		LinearLayout firstLine = new LinearLayout(context);
		holder.nameView = createText(15, R.color.black);
		// Width 0 with weight 1 lets the name take all space the amount leaves, so the amount
		// keeps its own width at the line's right end.
		firstLine.addView(holder.nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		holder.moneyView = createText(15, R.color.ui_340_yellow2);
		firstLine.addView(holder.moneyView);
		item.addView(firstLine);

		holder.timeView = createText(12, R.color.hint_text_color);
		item.addView(holder.timeView);
		return item;
	}

	private TextView createText(int sizeDp, int colorRes) {
		TextView text = new TextView(context);
		// The size is given in dp, not sp, so the text does not follow the user's font scale.
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
		text.setTextColor(context.getResources().getColor(colorRes));
		return text;
	}

	static class ViewHolder {
		TextView nameView;
		TextView moneyView;
		TextView timeView;
	}
}
