/*
 * Shows trade ticks as rows of time, price and volume, recycling rows through a ViewHolder. The
 * price color comes from ChartUtils comparing each price with the stored previous close. The
 * volume color comes from the tick's action type.
 */
package com.galrono.firstp2p.stock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.util.ChartUtils;

import java.util.ArrayList;

/**
 * Tick 成交数据
 */
public class TickAdapter extends BaseAdapter {
    private ArrayList<StockMarketTickResponse.TickItem> ticks;
    private Activity activity;
    /**
     * This stays 0.0 until setPreviousClose is called, and it is read each time a row is bound.
     */
    private double previousClose;

    public TickAdapter(Activity context, ArrayList<StockMarketTickResponse.TickItem> ticks) {
        this.ticks = ticks;
        activity = context;
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item objects: getItem always returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View result = view;
        if (result == null) {
            result = View.inflate(activity, R.layout.chart_detail_item, null);
            holder = new ViewHolder();
            holder.timeView = (TextView) result.findViewById(R.id.tv_detail_time);
            holder.priceView = (TextView) result.findViewById(R.id.tv_detail_price);
            holder.volumeView = (TextView) result.findViewById(R.id.tv_detail_volume);
            result.setTag(holder);
        } else {
            holder = (ViewHolder) result.getTag();
        }
        StockMarketTickResponse.TickItem item = ticks.get(position);
        holder.timeView.setText(ChartUtils.formatTime(item.mTime));
        ChartUtils.setPriceColor(holder.priceView, item.mPrice, previousClose, activity);
        holder.volumeView.setText(item.mVolume);
        // The volume color is set on every bind so that recycled rows never keep an earlier tick's
        // color.
        holder.volumeView.setTextColor(activity.getResources().getColor(getActionColor(item.mActionType)));
        return result;
    }

    private int getActionColor(String action) {
        // "B" maps to red, "S" to green and any other value to gray. The result is a color
        // resource id, which the caller resolves.
        return action.equals("B") ? R.color.stock_v3_color_red : action.equals("S") ?
                R.color.stock_v3_color_green : R.color.stock_v3_color_gray;
    }

    /**
     * A new value affects only rows bound after it is set.
     */
    public void setPreviousClose(double previousClose) {
        this.previousClose = previousClose;
    }

    private static class ViewHolder {
        TextView timeView;
        TextView priceView;
        TextView volumeView;
    }
}
