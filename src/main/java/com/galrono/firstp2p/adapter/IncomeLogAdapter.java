/*
 * Feeds a ListView of income log entries that mixes two row kinds, chosen per item by its adapter
 * type. Type 1 rows show only a time label, and every other row shows name, time, type and an
 * amount followed by 元. getItemViewType picks the kind and getViewTypeCount reserves two recycle
 * pools. getView inflates each kind once and reuses it through a holder kept in the view's tag.
 * The item list is kept as passed in, so reset and the caller's own edits act on the same list.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.IncomeLogItem;

import java.util.ArrayList;

public class IncomeLogAdapter extends BaseAdapter {

    /**
     * Stored as given, not copied; getCount treats a null list as empty.
     */
    private ArrayList<IncomeLogItem> items;
    private Context context;

    public IncomeLogAdapter(Context context, ArrayList<IncomeLogItem> items) {
        this.context = context;
        this.items = items;
    }

    /** 清空列表（切换标签时） */
    public void reset() {
        // Empties the caller's own list in place; nothing here calls notifyDataSetChanged, so the
        // list view redraws only after the caller notifies it.
        items.clear();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapterType 1 maps to the time row; 0 and any other value, e.g. 7, fall back to 0,
        // the full entry row.
        IncomeLogItem item = items.get(position);
        int adapterType = item.getAdapterType();
        if (adapterType == 1) {
            return 1;
        } else if (adapterType == 0) {
            return 0;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct values getItemViewType returns (0 and 1), so the ListView keeps
        // one recycle pool per kind and the holder cast on a recycled row's tag matches the branch
        // that built it.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IncomeLogItem item = items.get(position);
        int type = getItemViewType(position);

        if (type == 1) {
            TimeViewHolder holder;
            // Inflation and findViewById run only for a fresh row; a recycled row brings its
            // holder back through its tag.
            if (convertView == null) {
                holder = new TimeViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.linearlayout, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.lin_text);
                holder.divider = convertView.findViewById(R.id.v_top);
                convertView.setTag(holder);

            } else {
                holder = (TimeViewHolder) convertView.getTag();
            }

            holder.timeView.setText(item.getTimeForShow());

        } else if (type == 0) {

            ItemViewHolder holder;
            if (convertView == null) {
                holder = new ItemViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.loan_plan_item, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.loan_plan_item_time);
                holder.typeView = (TextView) convertView.findViewById(R.id.loan_plan_item_type);
                holder.moneyView = (TextView) convertView.findViewById(R.id.loan_plan_item_num);
                holder.nameView = (TextView) convertView.findViewById(R.id.loan_plan_item_title);

                convertView.setTag(holder);

            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            if (item == null) {
                return convertView;
            }

            if (holder == null) {
                return convertView;
            }

            holder.nameView.setText(item.getName());

            holder.timeView.setText(item.getTimeForShow());
            holder.typeView.setText(item.getType());
            // The amount is concatenated as-is, e.g. a value of 100.5 shows as 100.5元.
            holder.moneyView.setText(item.getMoney()+"元");



        }

        return convertView;

    }

    /**
     * Cached child views of a time-only row, kept in that row's tag.
     */
    public class TimeViewHolder {
        TextView timeView;
        View divider;
    }

    public class ItemViewHolder {

        TextView nameView;
        TextView timeView;
        TextView typeView;
        TextView moneyView;
    }
}
