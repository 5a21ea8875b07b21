/*
 * Backs the drag-to-sort list of self-chosen stocks; each row shows the stock's name and code.
 * setData swaps in a new vector and redraws the list. translateOriginPosition maps a list position
 * to the data index, and here that mapping is one to one.
 */
package com.galrono.firstp2p.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;

import java.util.Vector;

/**
 * 自选股排序列表：每行名称、代码和拖动把手。
 */
public class StockDragAdapter extends BaseAdapter {
    /**
     * Replaced whole by setData; a null vector shows an empty list.
     */
    private Vector<StockSelfChoiceVo> data;
    private final Activity activity;

    public StockDragAdapter(Vector<StockSelfChoiceVo> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    public void setData(Vector<StockSelfChoiceVo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 列表中的位置（不含header）对应的数据下标
     */
    public PositionInfo translateOriginPosition(int position) {
        // The index is the position unchanged: a position of 3 gives mPositionId 3.
        PositionInfo info = new PositionInfo();
        info.mPositionId = position;
        return info;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public StockSelfChoiceVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates; a reused row just gets the new name and code.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.stock_selfchoice_drag_adapter, null);
        }
        StockSelfChoiceVo vo = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_stock_name)).setText(vo.getName());
        ((TextView) convertView.findViewById(R.id.tv_stock_code)).setText(vo.getStockid());
        return convertView;
    }

    public static class PositionInfo {
        public int mPositionId;
    }
}
