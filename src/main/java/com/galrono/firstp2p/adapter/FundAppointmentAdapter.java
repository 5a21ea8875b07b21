/*
 * Lists appointment funds, one row per fund with name, duration, least purchase and risk level.
 * The row layout is inflated only when no view comes back for reuse, and its four text views are
 * cached in a ViewHolder kept in the row's tag. The fields are package-visible and not final, and
 * every call reads them afresh.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.FundsItem;

import java.util.ArrayList;

/**
 * Appointment funds: name, duration, least purchase and risk level of each fund. The item id is
 * the position in the list, which the list's click handler uses as the index into funds.
 */
public class FundAppointmentAdapter extends BaseAdapter {

    /**
     * Read directly in every call, so it must not be null; after it changes, notifyDataSetChanged
     * must be called before the list shows the change.
     */
    ArrayList<FundsItem> funds;
    BaseActivity activity;

    public FundAppointmentAdapter(ArrayList<FundsItem> funds, BaseActivity activity) {
        this.funds = funds;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return funds.size();
    }

    @Override
    public Object getItem(int position) {
        return funds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not stable: after an insert above it, a fund gets a new id equal to its new
        // position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointmentViewHolder holder;
        // Only a newly inflated row looks up its views; a recycled row takes them from its tag, so
        // the tag must always hold an AppointmentViewHolder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fund_appointment_list, null);
            holder = new AppointmentViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_fund_appointment_name);
            holder.durationText = (TextView) convertView.findViewById(R.id.item_fund_appointment_duration);
            holder.minMoneyText = (TextView) convertView.findViewById(R.id.item_fund_appointment_minmoney);
            holder.riskText = (TextView) convertView.findViewById(R.id.item_fund_appointment_tv_danger);
            convertView.setTag(holder);
        } else {
            holder = (AppointmentViewHolder) convertView.getTag();
        }
        FundsItem item = funds.get(position);
        holder.nameText.setText(item.getName());
        holder.durationText.setText(item.getDuration());
        holder.minMoneyText.setText(item.getLeastPurchase());
        holder.riskText.setText(item.getRiskLevelShow());
        return convertView;
    }

    static class AppointmentViewHolder {
        TextView nameText;
        TextView durationText;
        TextView minMoneyText;
        TextView riskText;
    }
}
