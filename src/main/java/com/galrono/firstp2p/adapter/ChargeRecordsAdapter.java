/*
 * Adapts charge log items to rows that reuse the loan plan row layout. A new row is inflated once
 * and its four text views are kept in a ViewHolder stored in the row's tag, so a recycled row is
 * only refilled. Each row takes the item at its position; the title is fixed text and the money
 * gets a yuan suffix.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.ChargeRecordsLogItem;

import java.util.List;

/**
 * 充值记录列表：每行显示“充值”、时间、状态和金额，行布局与回款计划相同。
 */
public class ChargeRecordsAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Must not be null, since getCount calls size on it directly; after the list changes,
	 * notifyDataSetChanged must be called for the rows to update.
	 */
	private final List<ChargeRecordsLogItem> records;

	public ChargeRecordsAdapter(Context context, List<ChargeRecordsLogItem> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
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
		// A recycled row is expected to carry the ViewHolder set below, so only rows built by this
		// method may be passed back in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.loan_plan_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.loan_plan_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.loan_plan_item_time);
			// The status is shown in the row's type view, because the loan plan layout is reused.
			holder.statusView = (TextView) convertView.findViewById(R.id.loan_plan_item_type);
			holder.moneyView = (TextView) convertView.findViewById(R.id.loan_plan_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ChargeRecordsLogItem item = records.get(position);
		holder.titleView.setText("充值");
		holder.timeView.setText(item.getTime());
		holder.statusView.setText(item.getStatus());
		// The money value is joined unformatted, so a value of 100 shows as "100元".
		holder.moneyView.setText(item.getMoney() + "元");
		return convertView;
	}

	static class ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView statusView;
		TextView moneyView;
	}
}
